/*
 * Builds the player, notifications and more-apps activities under Robolectric and waits through
 * idleUntil for their replies, since these screens load over HTTP from the loopback service the
 * base class starts for the whole class. A test that needs other replies, or none, swaps in
 * fakeService or stops it, and the base class stops that fake after each test. Clicks are checked
 * through the next started intent. The more-apps test also rebuilds a tab's view and recreates the
 * activity, checking that the ad list keeps its count.
 */
package com.cytetor.all.viral.video.status;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player, the admin notifications and the "more apps" pages against the content-service
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends ServiceTestSupport {

    @Test
    public void playerPlaysItsPathShowsCountsAndListsRelatedVideos() throws Exception {
        // The player gets its path, title, counts and tags as string extras; the counts are read
        // back below in short form.
        Intent intent = new Intent(app(), WatchVideoActivity.class)
                .putExtra("Videopath", "http://127.0.0.1:8765/media/video/sunset-love-status-1.mp4")
                .putExtra("videotitle", "Sunset Love Status 1").putExtra("videoview", "89113").putExtra("videolike", "24951")
                .putExtra("videodownload", "5346").putExtra("videoshare", "1443").putExtra("videowshare", "1550")
                .putExtra("videoid", "1").putExtra("videotag", "Hindi, Romantic, Friendship");
        WatchVideoActivity activity = Robolectric.buildActivity(WatchVideoActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.videoView);
        assertEquals("http://127.0.0.1:8765/media/video/sunset-love-status-1.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        assertEquals("Sunset Love Status 1", ((TextView) activity.findViewById(R.id.txt_watch_title)).getText().toString());
        // 89113 shows as 89.1K, 24951 as 25K, 5346 as 5.3K and 1443 as 1.4K: one decimal, with a
        // .0 dropped; videowshare (1550) is not shown.
        assertEquals("89.1K views \u2022 25K likes \u2022 5.3K downloads \u2022 1.4K shares",
                ((TextView) activity.findViewById(R.id.txt_watch_counts)).getText().toString());

        final RecyclerView related = activity.findViewById(R.id.recyclerview_related);
        // Waits until the related list holds 11 items and its first row is bound, since a click
        // needs a view holder.
        idleUntil(() -> related.getAdapter().getItemCount() == 11 && related.findViewHolderForAdapterPosition(0) != null);
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStartedActivity();
        assertEquals(WatchVideoActivity.class.getName(), next.getComponent().getClassName());
        // Only the extension is checked, so the path of any related video passes.
        assertTrue(next.getStringExtra("Videopath").endsWith(".mp4"));
    }

    @Test
    public void notificationsListTheAdminMessages() throws Exception {
        NotiActivity activity = Robolectric.buildActivity(NotiActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.walletList);
        // Four admin messages are expected from the default service; once they are listed the
        // loading animation must be hidden.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.animation_view).getVisibility());
    }

    @Test
    public void noNotificationsShowsTheNoDataView() throws Exception {
        // A reply of success 2 with no data must bring up the no-data view; idleUntil fails the
        // test if it is not visible within 10 s.
        fakeService(Collections.singletonMap("/ApiData/getNoti", "{\"success\":2}"));
        final NotiActivity activity = Robolectric.buildActivity(NotiActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }

    private static Fragment firstTab(MoreappActivity activity) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so this finds the page at position 0.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
    }

    /**
     * The first tab's ads, once they are listed.
     */
    private RecyclerView firstTabsAds(MoreappActivity activity) throws Exception {
        final TabLayout tabs = activity.findViewById(R.id.tabs);
        // The default service lists three ad types, with Games first.
        idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals("Games", tabs.getTabAt(0).getText());
        final RecyclerView ads = firstTab(activity).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> ads.getAdapter() != null && ads.findViewHolderForAdapterPosition(0) != null);
        return ads;
    }

    @Test
    public void moreAppsTakesItsTabsFromTheListAndToldOfAFailure() throws Exception {
        // The reply's count field says 1 but its data holds two types; two tabs are expected, so
        // the tabs must follow the data array, not count.
        fakeService(Collections.singletonMap("/ApiData/GetAdsType", "{\"success\":1,\"count\":1,\"data\":["
                + "{\"typeID\":\"1\",\"typeName\":\"Games\"},{\"typeID\":\"2\",\"typeName\":\"Apps\"}]}"));
        final TabLayout tabs = Robolectric.buildActivity(MoreappActivity.class).setup().get().findViewById(R.id.tabs);
        idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("Apps", tabs.getTabAt(1).getText());

        // After the fake stops, the stored base address still names its closed port; the screen
        // must then hide its progress bar and toast the failure text.
        stopFakeService();
        final MoreappActivity activity = Robolectric.buildActivity(MoreappActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.pbHeaderProgress).getVisibility() == View.GONE);
        assertEquals("Server Not Connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsShowsAdTypesAndTheirAdsAndOpensAnAd() throws Exception {
        ActivityController<MoreappActivity> controller = Robolectric.buildActivity(MoreappActivity.class).setup();
        // count is taken once from the default service; the later checks fail if a rebuilt tab
        // view or a recreated activity lists any ad twice.
        int count = firstTabsAds(controller.get()).getAdapter().getItemCount();
        // A rebuilt tab lists each ad once, and so does the screen the system recreates.
        rebuildView(firstTab(controller.get()));
        assertEquals(count, firstTabsAds(controller.get()).getAdapter().getItemCount());
        // recreate destroys and rebuilds the activity as a configuration change does, and get then
        // gives the new instance.
        RecyclerView ads = firstTabsAds(controller.recreate().get());
        assertEquals(count, ads.getAdapter().getItemCount());
        // Clicking the card_disc view of the first ad must start InterstitialActivity with that
        // ad's extras.
        ads.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_disc).performClick();
        Intent ad = nextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), ad.getComponent().getClassName());

        InterstitialActivity page = Robolectric.buildActivity(InterstitialActivity.class, ad).setup().get();
        assertEquals(ad.getStringExtra("AdTitle"), ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        // A delta of 0.5 allows for the rating bar holding the AdRate value at its own step.
        assertEquals(Float.parseFloat(ad.getStringExtra("AdRate")), ((RatingBar) page.findViewById(R.id.ratingBar)).getRating(), 0.5f);
        page.findViewById(R.id.btnInstall).performClick();
        assertEquals(ad.getStringExtra("AdLink"), shadowOf(page).getNextStartedActivity().getDataString());
        page.findViewById(R.id.adsByAppodesk).performClick();
        // The credit link must open the terms page on the class-wide server's port, the one
        // pointAppAtService set before this test.
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/terms.html", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
