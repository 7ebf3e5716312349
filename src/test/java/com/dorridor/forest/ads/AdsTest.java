/*
 * Each test starts from a newly created ad whose counter two decrements have spent, so the first
 * show goes through; the asserts then follow the counter back to zero.
 */
package com.dorridor.forest.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void spendCounter() {
        Ads.createInterstitialAd(RuntimeEnvironment.getApplication());
        Ads.decrementAdCounter();
        Ads.decrementAdCounter();
    }

    @Test
    public void afterAnAdTheNextTwoCallsOnlyCountDown() {
        // Counter trace: 2 after this close, 1 and 0 after the next two calls, and availability
        // returns at 0.
        Ads.showInterstitialAd(); // shows: the close sets the counter to 2
        assertFalse(Ads.isInterstitialAdAvailable());
        Ads.showInterstitialAd();
        Ads.showInterstitialAd();
        assertTrue(Ads.isInterstitialAdAvailable());
        Ads.showInterstitialAd(); // shows again
        assertFalse(Ads.isInterstitialAdAvailable());
    }

    @Test
    public void obligatoryAdIgnoresTheCounterAndDecrementFollowsIt() {
        Ads.showObligatoryInterstitialAd();
        Ads.decrementAdCounter();
        // Trace: the decrement above leaves 1, this close resets it to 2, then the two decrements
        // give 1 and 0.
        Ads.showObligatoryInterstitialAd(); // shown at 1: the close sets it to 2 again
        Ads.decrementAdCounter();
        assertFalse(Ads.isInterstitialAdAvailable());
        Ads.decrementAdCounter();
        assertTrue(Ads.isInterstitialAdAvailable());
    }
}
