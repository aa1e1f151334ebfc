// Plain stand-in for Google Mobile Ads' OnInitializationCompleteListener (see ads.MobileAds).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
