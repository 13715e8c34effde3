/*
 * Builds the main screen: a toolbar, a view pager of four fragments tied to tab titles by
 * position, a search box and an options menu. The home fragment is kept in a field so that tapping
 * its tab again can scroll it. A local broadcast receiver for "pushNotification" is registered
 * only between onResume and onPause, so messages become toasts only while the screen is in front.
 * On the first start a reminder is scheduled, guarded by a stored flag.
 */
package com.cytetor.all.viral.video.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.cytetor.all.viral.video.status.fragment.FragmentCatagories;
import com.cytetor.all.viral.video.status.fragment.FragmentTrending;
import com.cytetor.all.viral.video.status.fragment.FragmnetCards;
import com.cytetor.all.viral.video.status.fragment.FragmnetHome;
import com.cytetor.all.viral.video.status.util.NotificationScheduler;
import com.cytetor.all.viral.video.status.util.Preferences;
import com.cytetor.all.viral.video.status.util.ReminderReceiver;

/**
 * The launcher: four tabs (home feed, categories, trending tags, jokes), search in the toolbar,
 * and menu items for the admin notifications and the "more apps" page. Push messages that arrive
 * while it is shown are shown here.
 */
public class MainNewActivity extends AppCompatActivity {

    /**
     * Kept so the tab listener can reach it when the first tab is tapped again.
     */
    private FragmnetHome fragmnetHome;
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the broadcast's "message" extra as a long toast.
            Toast.makeText(getApplicationContext(), intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);

        fragmnetHome = new FragmnetHome();
        // The fragments and titles arrays are matched by index: position 2 yields the trending
        // fragment and the trending title.
        final Fragment[] fragments = {fragmnetHome, new FragmentCatagories(), new FragmentTrending(), new FragmnetCards()};
        final int[] titles = {R.string.tab_home, R.string.tab_categories, R.string.tab_trending, R.string.tab_cards};
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The tabs keep their views, so switching tabs does not load their lists again.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        // The pager adapter only indexes the two arrays, and getCount ties the page count to the
        // fragments array. A new tab must go into both arrays at the same position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // The tabs take their labels from the adapter's getPageTitle.
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Only reselecting the home tab (position 0) has an effect; the other two callbacks
            // are empty.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    fragmnetHome.onsrollingup();
                }
            }
        });

        // Once the flag is stored as true, later launches skip scheduling, so the reminder is set
        // up a single time.
        if (!Preferences.getisReminder(this)) {
            NotificationScheduler.setReminder(this, ReminderReceiver.class);
            Preferences.setisReminder(this, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here pairs with removal in onPause; registering elsewhere without the
        // matching unregister would leave the receiver attached after the screen goes away.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause, so no toast appears once the screen is pausing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search item's action view must be a support SearchView, or this cast throws.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query opens the video list with CategoryType "4", using the query as
                // both search tag and title. Typing alone does nothing, since onQueryTextChange
                // returns false.
                Intent intent = new Intent(MainNewActivity.this, CategoryVideoActivity.class);
                intent.putExtra("CategoryType", "4");
                intent.putExtra("SearchTag", query);
                intent.putExtra("CategoryName", query);
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The notifications and more-apps items each open their screen and consume the event. Any
        // other item, such as home, goes to the superclass.
        if (item.getItemId() == R.id.action_noti) {
            startActivity(new Intent(this, NotiActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_moreapp) {
            startActivity(new Intent(this, MoreappActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
