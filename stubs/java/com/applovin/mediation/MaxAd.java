// Plain stand-in for AppLovin's MaxAd (README.md): an ad; the stand-in never has one.
package com.applovin.mediation;

public interface MaxAd {
}
