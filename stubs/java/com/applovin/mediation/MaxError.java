// Plain stand-in for AppLovin's MaxError (README.md): why an ad did not load or show.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
