/*
 * Checks the main screen under Robolectric: its four tabs and the fragment type at each position,
 * the base address it stores, the search box and menu items that start other activities, and the
 * daily reminder it schedules. Each test builds the activity through start, which runs setup and
 * then drains the main looper so posted work is done before the asserts. The reminder test shares
 * one application context, alarm manager and package manager across two starts, so the second
 * start sees the state the first one left.
 */
package com.cytetor.all.viral.video.status;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.cytetor.all.viral.video.status.fragment.FragmentCatagories;
import com.cytetor.all.viral.video.status.fragment.FragmentTrending;
import com.cytetor.all.viral.video.status.fragment.FragmnetCards;
import com.cytetor.all.viral.video.status.fragment.FragmnetHome;
import com.cytetor.all.viral.video.status.util.NotificationScheduler;
import com.cytetor.all.viral.video.status.util.Preferences;
import com.cytetor.all.viral.video.status.util.ReminderReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainNewActivityTest {

    private MainNewActivity start() {
        MainNewActivity activity = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // idle runs only the tasks already due on the main looper; it does not move the clock, so
        // delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsToolbarAndFourTabsAndStoresServiceAddress() {
        MainNewActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Jokes", tabs.getTabAt(3).getText());
        // getItem is called directly for each of the four positions, so each check covers the type
        // the adapter gives there, in tab order; the cast fails with ClassCastException if the
        // pager's adapter is of another kind.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        assertTrue(adapter.getItem(0) instanceof FragmnetHome);
        assertTrue(adapter.getItem(1) instanceof FragmentCatagories);
        assertTrue(adapter.getItem(2) instanceof FragmentTrending);
        assertTrue(adapter.getItem(3) instanceof FragmnetCards);
        assertNotNull(activity.getSupportActionBar());
        // No test here sets the address, so this is the value the app holds after start: loopback
        // port 8765 with a trailing slash.
        assertEquals("http://127.0.0.1:8765/", Preferences.getVideoeWebService(activity));
    }

    @Test
    public void searchSubmitOpensSearchResults() {
        MainNewActivity activity = start();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Passing true submits the query as pressing search does; the intent started must carry
        // the CategoryType string "4" and the typed text as SearchTag.
        searchView.setQuery("love", true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("CategoryType"));
        assertEquals("love", next.getStringExtra("SearchTag"));
    }

    @Test
    public void menuOpensNotificationsAndMoreApps() {
        MainNewActivity activity = start();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // onOptionsItemSelected is called directly rather than through a click;
        // getNextStartedActivity takes each intent off the queue, so the second assert sees only
        // the More apps start.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_noti));
        assertEquals(NotiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(menu.findItem(R.id.action_moreapp));
        assertEquals(MoreappActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startSchedulesTheDailyReminderOnceAndCancelRemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName receiver = new ComponentName(context, ReminderReceiver.class);
        start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm gives a scheduled alarm or null when none remain; interval is the
        // repeat period, so INTERVAL_DAY asserts a daily repeating alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // operation is the PendingIntent the alarm fires; its saved intent must name
        // ReminderReceiver.
        assertEquals(ReminderReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The first start must also enable the receiver component and set the reminder flag in
        // preferences.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(receiver));
        assertTrue(Preferences.getisReminder(context));

        // A later start leaves the reminder as it is: it doesn't enable the receiver again.
        context.getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        start();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager().getComponentEnabledSetting(receiver));

        // Cancelling right after setting must remove the alarm and leave the receiver disabled.
        NotificationScheduler.setReminder(context, ReminderReceiver.class);
        NotificationScheduler.cancelReminder(context, ReminderReceiver.class);
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager().getComponentEnabledSetting(receiver));
    }
}
