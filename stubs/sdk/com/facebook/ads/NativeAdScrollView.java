// Stand-in for Facebook Audience Network's NativeAdScrollView (the served SDK fails verification
// under Robolectric); the app only declares fields of it.
package com.facebook.ads;

public class NativeAdScrollView {
}
