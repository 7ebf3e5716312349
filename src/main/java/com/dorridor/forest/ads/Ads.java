/*
 * Keeps one interstitial ad in static state and limits how often it appears. createInterstitialAd
 * must run before any show call. It loads the first ad and, on every close, reloads the next one
 * and resets a shared skip counter. The counter is spent by showInterstitialAd and
 * decrementAdCounter, whereas showObligatoryInterstitialAd ignores it.
 */
package com.dorridor.forest.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import static com.dorridor.forest.preferences.Constants.INTERSTITIAL_ID;

public class Ads {

    private static InterstitialAd interstitial;
    private static int adCounter;

    public static void createInterstitialAd(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(INTERSTITIAL_ID);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After a close, two throttled show requests are skipped: from 2, calls one and
                // two lower it to 1 and then 0, and the third shows the ad.
                adCounter = 2;
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    public static InterstitialAd getInterstitialAd() {
        return interstitial;
    }

    @SuppressWarnings("unused")
    public static void showInterstitialAd() {
        if (adCounter > 0) {
            adCounter--;
        }
        else {
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    public static void showObligatoryInterstitialAd() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public static boolean isInterstitialAdAvailable() {
        return adCounter <= 0;
    }

    @SuppressWarnings("unused")
    public static void decrementAdCounter() {
        if (adCounter > 0) {
            adCounter--;
        }
    }
}
