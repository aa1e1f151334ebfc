// Plain stand-in for Google Mobile Ads' AdapterStatus (see ads.MobileAds): how one mediation
// adapter started.
package com.google.android.gms.ads.initialization;

/**
 * The library's AdapterStatus is an interface, but this stub is a class built directly.
 */
public final class AdapterStatus {
    public enum State { NOT_READY, READY }

    private final State initializationState;
    private final String description;
    private final int latency;

    public AdapterStatus(State initializationState, String description, int latency) {
        this.initializationState = initializationState;
        this.description = description;
        this.latency = latency;
    }

    public State getInitializationState() {
        return initializationState;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
