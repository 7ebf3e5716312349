// A plain stand-in for Google's ads SDK, which no open registry serves: only what this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner size in dp.
 */
public final class AdSize {

    /** The stand-in's anchored adaptive banners are always this tall. */
    private static final int ANCHORED_HEIGHT = 50;

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, ANCHORED_HEIGHT);
    }
}
