/*
 * Checks how pushed messages and the daily reminder reach the user. Each push test first sets,
 * through the activity manager's shadow, whether the app's process is foreground or cached, then
 * hands a message bundle straight to a created messaging service and inspects the toasts or the
 * notifications the notification manager's shadow recorded. A foreground message must show as a
 * toast with no notification. A background one must post a notification whose tap opens the main
 * screen, with a picture only when its image can be read, and nothing when the JSON lacks a
 * required key.
 */
package com.cytetor.all.viral.video.status;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.cytetor.all.viral.video.status.util.MyFirebaseMessagingService;
import com.cytetor.all.viral.video.status.util.ReminderReceiver;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushAndReminderTest {
    /**
     * JUnit makes a new instance for each test and Robolectric a new application for each test, so
     * this field refers to the current test's application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void appIn(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = context.getPackageName();
        process.pkgList = new String[]{context.getPackageName()};
        process.importance = importance;
        // The list replaces whatever processes the shadow held, so it then reports just this one
        // process, under the app's own package name, with the given importance.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * Extra arguments are read as name, value pairs: ("campaign", "Winter week…") adds one key
     * campaign; an odd count makes i + 1 run past the array and throws
     * ArrayIndexOutOfBoundsException.
     */
    private void receive(String data, String... moreKeysAndValues) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/global");
        bundle.putString("data", data);
        for (int i = 0; i < moreKeysAndValues.length; i += 2) {
            bundle.putString(moreKeysAndValues[i], moreKeysAndValues[i + 1]);
        }
        // The RemoteMessage is built straight from the bundle and onMessageReceived runs on the
        // calling thread, so its work is done when this returns, apart from what it posts to the
        // main looper.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    private List<Notification> notifications() {
        ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        return manager.getAllNotifications();
    }

    /**
     * Tests build variants with String.replace on the empty image pair and on the payload pair, so
     * those exact substrings must stay as written here.
     */
    private static final String MESSAGE = "{\"title\":\"New videos\",\"message\":\"Fresh love statuses\",\"is_background\":false,"
            + "\"image\":\"\",\"timestamp\":\"2026-12-01 10:00:00\",\"payload\":{}}";

    @Test
    public void foregroundMessageReachesMainScreenAndPostsNoNotification() {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        Robolectric.buildActivity(MainNewActivity.class).setup();
        receive(MESSAGE);
        // Drains the main looper so work posted there, such as the toast, runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Fresh love statuses"));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void backgroundMessagePostsNotificationThatOpensMainScreen() {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // A further key with plain text, as a sender may add, doesn't stop the message.
        receive(MESSAGE, "campaign", "Winter week, part 2: love & friendship");
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("New videos", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Fresh love statuses", opened.getStringExtra("message"));
    }

    @Test
    public void backgroundMessageShowsItsImageWhenItCanBeFetchedAndTextOnlyWhenNot() throws Exception {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Writes a real 8 x 8 PNG to a temporary file so its file URI can be read; the second
        // message names the same path with .missing appended, which does not exist.
        File image = File.createTempFile("push", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        receive(MESSAGE.replace("\"image\":\"\"", "\"image\":\"" + image.toURI() + "\""));
        assertTrue(notifications().get(0).extras.containsKey(Notification.EXTRA_PICTURE));

        receive(MESSAGE.replace("\"image\":\"\"", "\"image\":\"" + new File(image + ".missing").toURI() + "\""));
        // The count stays 1, so the second post replaced the first instead of adding one, and
        // without a picture it must carry the message as big text.
        assertEquals(1, notifications().size());
        assertEquals("Fresh love statuses", notifications().get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void messageMissingARequiredKeyPostsNothing() {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Removing the payload pair leaves valid JSON that lacks only that key.
        receive(MESSAGE.replace(",\"payload\":{}", ""));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void reminderReceiverPostsTheReminder() {
        // onReceive is called directly with an explicit intent, so no alarm has to fire.
        new ReminderReceiver().onReceive(context, new Intent(context, ReminderReceiver.class));
        Notification notification = notifications().get(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.reminder_message), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainNewActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
