package com.cytetor.all.viral.video.status.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytetor.all.viral.video.status.R;

/**
 * Receives the daily reminder's alarm, which NotificationScheduler sets and enables it for.
 */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper.showNewNotification(context, null, context.getString(R.string.app_name), context.getString(R.string.reminder_message));
    }
}
