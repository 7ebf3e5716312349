// A plain stand-in for Google's ads SDK, which no open registry serves: only what this app calls.
package com.google.android.gms.ads;

/**
 * Told when an ad closes.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
