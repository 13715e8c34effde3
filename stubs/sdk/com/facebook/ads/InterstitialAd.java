// Stand-in for Facebook Audience Network's interstitial (the served SDK fails verification under
// Robolectric). No ad can be had here: a load never leaves it loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
