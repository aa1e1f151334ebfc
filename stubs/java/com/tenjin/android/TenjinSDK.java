// Plain stand-in for Tenjin's attribution SDK (com.tenjin.android), which no registry here serves
// and whose service is not here (README.md). It sends nothing: it counts the sessions
// connect() starts and keeps the names of the events recorded, in order, for a reader or a test.
// Only the members the app calls.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TenjinSDK {
    public enum AppStoreType { googleplay }

    private static TenjinSDK instance;

    private String customerUserId;
    private AppStoreType appStore;
    private volatile int connectCount;
    private final List<String> events = new CopyOnWriteArrayList<>();

    private TenjinSDK() {
    }

    /** One instance for the app; the api key would name the app to Tenjin's service. */
    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) instance = new TenjinSDK();
        return instance;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public void setAppStore(AppStoreType appStore) {
        this.appStore = appStore;
    }

    public void connect() {
        connectCount++;
        Log.d("TenjinSDK", "session " + connectCount + " of " + customerUserId + " (" + appStore + ")");
    }

    public void eventWithName(String name) {
        events.add(name);
        Log.d("TenjinSDK", "event " + name + " of " + customerUserId);
    }

    /** How many sessions connect() started. */
    public int getConnectCount() {
        return connectCount;
    }

    /** The names of the events recorded, in order. */
    public List<String> getEvents() {
        return events;
    }
}
