// A plain stand-in for Google's ads SDK, which no open registry serves: only what this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. Here it loads at once, and show() opens and closes it at once: the listener's
 * onAdClosed runs and the ad is used up until the next loadAd.
 */
public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // The stand-in serves every ad unit alike.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
