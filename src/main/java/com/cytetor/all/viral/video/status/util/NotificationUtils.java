/*
 * Builds and posts the app's push notifications from a Context given at construction.
 * showNotificationMessage turns the message's time text into the notification time, tries to fetch
 * the picture, and then picks the big-picture or big-text style. isAppIsInBackground and
 * playNotificationSound stand apart and can each be called on their own.
 */
package com.cytetor.all.viral.video.status.util;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.cytetor.all.viral.video.status.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Shows push messages: a system notification that opens the given intent, with the message's
 * picture when one can be fetched, and the notification sound for messages shown in the app.
 */
public class NotificationUtils {
    /**
     * A fixed id, so each new notification from this class replaces the previous one instead of
     * stacking.
     */
    public static final int NOTIFICATION_ID = 101;
    private static final String TAG = "NotificationUtils";
    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The app counts as in the background unless one of its processes runs in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as background, and so does a foreground process that does not
        // list this package.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.pkgList != null) {
                    for (String activeProcess : process.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * A null imageUrl counts as empty, so this always ends in the big-text style.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    /**
     * Falls back to a text-only notification when the picture can't be fetched from imageUrl.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent, so a
        // tap delivers the newest intent's extras and an older notification's tap no longer fires.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                .setTicker(title).setContentTitle(title).setContentText(message)
                .setWhen(getTimeMilliSec(timeStamp)).setAutoCancel(true)
                .setContentIntent(resultPendingIntent);
        // The picture is fetched on the calling thread, and Android refuses network use on the
        // main thread, so with an imageUrl this must run in the background.
        Bitmap bitmap = TextUtils.isEmpty(imageUrl) ? null : getBitmapFromURL(imageUrl);
        // A failed fetch and data that does not decode as an image both give null and fall back to
        // the text style.
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().setBigContentTitle(title).setSummaryText(message).bigPicture(bitmap));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void playNotificationSound() {
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            ringtone.play();
        } catch (Exception e) {
            Log.e(TAG, "Sound: " + e.getMessage());
        }
    }

    private static Bitmap getBitmapFromURL(String imageUrl) {
        // The stream is closed once opened, and a malformed address is an IOException too, so it
        // also gives null.
        try (InputStream input = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            Log.e(TAG, "Image: " + e.getMessage());
            return null;
        }
    }

    private static long getTimeMilliSec(String timeStamp) {
        try {
            // Parsed in the device's time zone; parse(String) ignores any text after a matching
            // prefix.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timeStamp).getTime();
        } catch (ParseException | RuntimeException e) {
            return System.currentTimeMillis();
        }
    }
}
