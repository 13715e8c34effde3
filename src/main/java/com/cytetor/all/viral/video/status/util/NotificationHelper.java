/*
 * Builds and posts a single expanded-text notification that opens an activity when tapped, with
 * the launcher icon, the default notification sound and a red light. Every call posts under the
 * same id, so a new notification replaces the one shown before.
 */
package com.cytetor.all.viral.video.status.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;

import com.cytetor.all.viral.video.status.MainNewActivity;
import com.cytetor.all.viral.video.status.R;

public class NotificationHelper {
    public static final int NOTIFICATION_REQUEST_CODE = 100;

    /**
     * Show a new notification; opens MainNewActivity when no intent is given.
     */
    public static void showNewNotification(Context context, Intent intent, String title, String message) {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification.Builder builder = new Notification.Builder(context);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // A null intent falls back to launching MainNewActivity, so callers may pass null.
        if(intent ==null)
        intent = new Intent(context, MainNewActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and replaces
        // its extras, so tapping an older entry delivers the newest intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, intent , PendingIntent.FLAG_UPDATE_CURRENT);

        // The light blinks red, 3000 ms on and 3000 ms off, and auto-cancel removes the entry once
        // it is tapped.
        Notification notification = builder.setContentTitle(title)
                .setContentText(message).setTicker(context.getString(R.string.app_name)).setSmallIcon(R.mipmap.ic_launcher)
                .setSound(notificationSound).setLights(Color.RED, 3000, 3000)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS).setAutoCancel(true)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent).build();

        notificationManager.notify(NOTIFICATION_REQUEST_CODE, notification);
    }
}
