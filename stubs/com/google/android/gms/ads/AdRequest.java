// A plain stand-in for Google's ads SDK, which no open registry serves: only what this app calls.
package com.google.android.gms.ads;

/**
 * A request for an ad; the stand-in needs nothing in it.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
