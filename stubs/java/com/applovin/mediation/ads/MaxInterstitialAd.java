// Plain stand-in for AppLovin's MaxInterstitialAd (README.md): no ad network is here, so an
// ad is never ready and each loadAd() reports a load failure to the listener on the main thread.
// Only the members the app calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class MaxInterstitialAd {
    private static final MaxError NO_AD_NETWORK = new MaxError() {
        @Override
        public int getCode() {
            return -1;
        }

        @Override
        public String getMessage() {
            return "no ad network here";
        }
    };

    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, NO_AD_NETWORK);
        });
    }

    public boolean isReady() {
        return false;
    }

    /** Shows nothing: no ad is ever ready. */
    public void showAd() {
    }
}
