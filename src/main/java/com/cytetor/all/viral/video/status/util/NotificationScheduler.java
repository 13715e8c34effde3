/*
 * Turns a daily repeating broadcast on or off for a given receiver class. setReminder enables the
 * receiver component and registers an inexact repeating wake-up alarm; cancelReminder disables the
 * component and removes that alarm. Both build the same target intent and request code, which lets
 * the cancel match the alarm set earlier.
 */
package com.cytetor.all.viral.video.status.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Calendar;

public class NotificationScheduler {
    private static final int NOTIFICATION_REQUEST_CODE = 100;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; setReminder reassigns it to
     * AlarmManager.INTERVAL_DAY, which is the same value.
     */
    private static long ALARM_INTERVAL = 24 * 60 * 60 * 1000;

    /**
     * Set a daily reminder, first firing in 300 seconds
     *
     * @param context
     * @param clazz   the BroadcastReceiver class to enable and trigger
     */
    public static void setReminder(Context context, Class<?> clazz) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first trigger is now plus 300 seconds, so 10:00:00 becomes 10:05:00; later triggers
        // follow about a day apart.
        calendar.add(Calendar.SECOND, 300);

        // enable the receiver component
        ComponentName receiver = new ComponentName(context, clazz);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        // set alarmManager for notification
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                NOTIFICATION_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        ALARM_INTERVAL = AlarmManager.INTERVAL_DAY;

        // Inexact repeating lets the system shift delivery to batch alarms, so both the
        // five-minute start and the daily spacing are approximate; RTC_WAKEUP wakes the device
        // when the alarm fires.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), ALARM_INTERVAL, pendingIntent);
    }

    /**
     * Cancel the reminder
     *
     * @param context
     * @param clazz   the BroadcastReceiver class to disable
     */
    public static void cancelReminder(Context context, Class<?> clazz) {
        // disable the receiver component
        ComponentName receiver = new ComponentName(context, clazz);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        // cancel alarmManager for notification
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Flags 0 still yields a PendingIntent equal to the registered one, because the target
        // class and request code 100 match, and AlarmManager.cancel needs that match to find the
        // alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NOTIFICATION_REQUEST_CODE,
                intent, 0);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
