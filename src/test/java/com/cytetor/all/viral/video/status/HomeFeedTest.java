/*
 * Runs the home tab of a freshly built MainNewActivity in Robolectric against replies served
 * through ServiceTestSupport. startApp waits for the first page of 11 videos, so every test begins
 * with the list filled. The tests then page, refresh, change the filter, break the replies,
 * reselect the tab, or tap a tag or video and check the next intent's extras.
 */
package com.cytetor.all.viral.video.status;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytetor.all.viral.video.status.fragment.FragmnetHome;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The home tab against the content-service stand-in: filters, paging, refresh, tags and opening a
 * video.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends ServiceTestSupport {
    private MainNewActivity activity;
    private RecyclerView videos;

    /**
     * JUnit runs this before every test, so activity and videos are set and loaded when a test
     * starts.
     */
    @Before
    public void startApp() throws Exception {
        activity = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        videos = activity.findViewById(R.id.recyclerview_home);
        idleUntil(() -> videos.getAdapter().getItemCount() == 11);
    }

    private String titleAt(int position) {
        // Needs the row laid out: findViewHolderForAdapterPosition gives null for a row that is
        // off screen, and this would then throw.
        return ((TextView) videos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videoTitle)).getText().toString();
    }

    @Test
    public void filtersFillSpinnerAndFirstPageFollowsTheSelectedFilter() throws Exception {
        MaterialSpinner spinner = activity.findViewById(R.id.spinner);
        // The spinner shows the filter names in the reply's order, and the first page follows the
        // first of them.
        assertEquals(Arrays.asList("Latest", "Popular", "Most Liked", "Most Downloaded"), spinner.getItems());
        assertEquals("Promise Love Status 13", titleAt(0));

        // A rebuilt view lists each filter and video once.
        FragmnetHome home = tab(activity, FragmnetHome.class);
        rebuildView(home);
        final MaterialSpinner rebuilt = home.getView().findViewById(R.id.spinner);
        final View loading = home.getView().findViewById(R.id.animation_view);
        // Waits for the filters to be set and the loading view to be hidden, so the counts below
        // read a finished load.
        idleUntil(() -> rebuilt.getItems() != null && loading.getVisibility() == View.GONE);
        // Four filters and 11 videos, not double, show the rebuild did not append to the old
        // lists.
        assertEquals(4, rebuilt.getItems().size());
        RecyclerView rebuiltVideos = home.getView().findViewById(R.id.recyclerview_home);
        assertEquals(11, rebuiltVideos.getAdapter().getItemCount());
    }

    @Test
    public void scrollingLoadsNextPageAndRefreshOrNewFilterRestartsAtPageZero() throws Exception {
        videos.scrollToPosition(9);
        // The next page takes the list from 11 to 23 rows.
        idleUntil(() -> videos.getAdapter().getItemCount() == 23);
        // A pull to refresh starts at the top of the list.
        videos.scrollToPosition(0);
        idleUntil(() -> videos.findViewHolderForAdapterPosition(0) != null);

        pullToRefresh(activity);
        // Back to 11 rows with the first title again shows the refresh asked for page zero, not
        // the next page.
        idleUntil(() -> videos.getAdapter().getItemCount() == 11 && videos.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Promise Love Status 13", titleAt(0));

        MaterialSpinner spinner = activity.findViewById(R.id.spinner);
        // Position 0 of the drop-down is Popular, since the selected Latest is left out of it, as
        // the check below confirms.
        spinner.getListView().performItemClick(null, 0, 0);
        // A first title other than before shows the new filter's page zero replaced the old one.
        idleUntil(() -> videos.getAdapter().getItemCount() == 11 && videos.findViewHolderForAdapterPosition(0) != null
                && !"Promise Love Status 13".equals(titleAt(0)));
        assertEquals("Popular", spinner.getItems().get(spinner.getSelectedIndex()));
    }

    /**
     * Calls the refresh listener directly, through reflection on SwipeRefreshLayout's private
     * mListener field, as a finished swipe would; this breaks if that field is renamed.
     */
    private static void pullToRefresh(MainNewActivity activity) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipecontainer))).onRefresh();
    }

    @Test
    public void errorStatusesAndAnEmptyFilterListEndInMessages() throws Exception {
        // Categories and trending succeed with empty lists and the filter list has one entry;
        // every other path is left out of the map.
        Map<String, String> replies = new HashMap<>();
        replies.put("/ApiData/GetCategory", "{\"success\":1,\"categoryData\":[]}");
        replies.put("/ApiData/GetTrending", "{\"success\":1,\"tagData\":[]}");
        replies.put("/ApiData/GetHomeFilterList", "{\"success\":1,\"filterData\":[{\"filterName\":\"Latest\"}]}");
        fakeService(replies);
        ShadowToast.reset();
        final MainNewActivity failing = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        final View home = tab(failing, FragmnetHome.class).getView();
        idleUntil(() -> home.findViewById(R.id.roulNoData).getVisibility() == View.VISIBLE);
        // With a filter but no video reply, the home tab shows its no-data view and a server
        // toast.
        assertEquals("Server Not Connected", ShadowToast.getTextOfLatestToast());
        pullToRefresh(failing);
        // The refresh fails again: a second toast appears, and the loading view is hidden
        // afterwards.
        idleUntil(() -> ShadowToast.shownToastCount() == 2 && home.findViewById(R.id.animation_view).getVisibility() == View.GONE);

        // With no filter to select, a pull to refresh asks for nothing.
        replies.put("/ApiData/GetHomeFilterList", "{\"success\":1,\"filterData\":[]}");
        final MainNewActivity empty = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        idleUntil(() -> "Something wrong please try again later".equals(ShadowToast.getTextOfLatestToast()));
        pullToRefresh(empty);
        // The indicator is already off right after the call, so the refresh ends at once.
        assertFalse(((SwipeRefreshLayout) empty.findViewById(R.id.swipecontainer)).isRefreshing());
    }

    @Test
    public void reselectingHomeTabScrollsToTop() throws Exception {
        videos.scrollToPosition(8);
        final LinearLayoutManager layout = (LinearLayoutManager) videos.getLayoutManager();
        // The list must first be away from the top, or the check below would pass without any
        // scroll.
        idleUntil(() -> layout.findFirstVisibleItemPosition() > 0);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tab 0 is already selected, so this is a reselect, which must bring the list back to row
        // 0.
        tabs.getTabAt(0).select();
        idleUntil(() -> layout.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void tagTapOpensTheTagsVideosWithOrWithoutAd() throws Exception {
        final RecyclerView tags = activity.findViewById(R.id.recyclewrview_language_list);
        // Six tags, with row 0 laid out before it is clicked.
        idleUntil(() -> tags.getAdapter().getItemCount() == 6 && tags.findViewHolderForAdapterPosition(0) != null);
        // Two taps in a row cover an opening with an ad and one without; each must end on the same
        // intent and extras.
        for (int tap = 0; tap < 2; tap++) {
            tags.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = nextStartedActivity();
            assertEquals(CategoryVideoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("3", next.getStringExtra("CategoryType"));
            assertEquals(1, next.getIntExtra("CategoryID", 0));
            assertEquals("Hindi", next.getStringExtra("CategoryName"));
        }
    }

    @Test
    public void videoTapOpensThePlayerWithOrWithoutAd() throws Exception {
        // Each of two taps opens the player with the video's title, id, path and tags; the extra
        // key Videopath starts with a capital V.
        for (int tap = 0; tap < 2; tap++) {
            videos.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = nextStartedActivity();
            assertEquals(WatchVideoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("Promise Love Status 13", next.getStringExtra("videotitle"));
            assertEquals("36", next.getStringExtra("videoid"));
            assertEquals("http://127.0.0.1:8765/media/video/promise-love-status-13.mp4", next.getStringExtra("Videopath"));
            assertEquals("Hindi, Romantic, Friendship", next.getStringExtra("videotag"));
        }
    }
}
