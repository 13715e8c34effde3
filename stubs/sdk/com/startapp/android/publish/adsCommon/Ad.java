// Stand-in for the StartApp SDK's Ad (not served by any registry): the common type of the ads that its listeners are handed.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
