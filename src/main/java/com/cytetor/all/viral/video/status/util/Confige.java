package com.cytetor.all.viral.video.status.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cytetor.all.viral.video.status.R;

import java.util.Locale;

/**
 * Shared helpers of the lists: the connection check, the tag backgrounds and the short counts.
 */
public class Confige {

    public static final int[] gradients = {R.drawable.gradient1, R.drawable.gradient2, R.drawable.gradient3, R.drawable.gradient4};

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A count as the lists show it: 950 stays "950", 1500 becomes "1.5K", 2000000 becomes "2M".
     */
    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        int exp = (int) (Math.log(count) / Math.log(1000));
        String value = String.format(Locale.US, "%.1f", count / Math.pow(1000, exp));
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value + "KMGTPE".charAt(exp - 1);
    }
}
