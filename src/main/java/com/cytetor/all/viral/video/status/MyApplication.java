package com.cytetor.all.viral.video.status;

import android.app.Application;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.cytetor.all.viral.video.status.util.Preferences;

/**
 * Loads a wall ad and a Facebook interstitial when a screen asks, and stores the web service's base
 * address on the first start.
 */
public class MyApplication extends Application {
    private StartAppAd wallAd;
    private InterstitialAd fbInterstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Preferences.getVideoeWebService(this) == null) {
            Preferences.setVideoeWebService(this, getString(R.string.video_web_service));
        }
    }

    public void createWallAd() {
        wallAd = new StartAppAd(this);
        wallAd.loadAd();
    }

    public void requestNewFbInterstitial() {
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_placement_id));
        fbInterstitialAd.loadAd();
    }
}
