// Stand-in for the StartApp SDK's native ad details (not served by any registry).
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public interface NativeAdDetails {
    Bitmap getImageBitmap();

    Bitmap getSecondaryImageBitmap();

    boolean isApp();

    String getTitle();

    String getInstalls();

    String getDescription();

    void registerViewForInteraction(View view, List<View> clickableViews);
}
