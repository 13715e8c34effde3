// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served by any registry here).
// No ad can be had here, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
