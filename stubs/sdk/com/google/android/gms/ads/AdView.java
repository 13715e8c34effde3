// Stand-in for Google Mobile Ads' banner view (play-services-ads is not served here); the app only declares fields of it.
package com.google.android.gms.ads;

public class AdView {
}
