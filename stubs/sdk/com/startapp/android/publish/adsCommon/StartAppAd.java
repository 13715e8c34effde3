// Stand-in for the StartApp SDK's interstitial ad (not served by any registry). No ad can be had here:
// showAd answers adNotDisplayed at once, so the app's own flow goes on as its listeners say.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    /** Takes an activity before it is attached; keeps nothing and touches nothing. */
    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }
}
