/*
 * Drives the catalogue screens in Robolectric against replies served through ServiceTestSupport.
 * Taps open CategoryVideoActivity with type, id and name extras, and pagedList then checks the
 * first page and the page that follows a scroll to its last row. Counts are waited for exactly, so
 * a duplicated or missing page never meets the condition.
 */
package com.cytetor.all.viral.video.status;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytetor.all.viral.video.status.fragment.FragmentCatagories;
import com.cytetor.all.viral.video.status.fragment.FragmentTrending;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The categories, languages and trending tabs, and the paged video lists they open, against the
 * content-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends ServiceTestSupport {

    /**
     * Each call builds and resumes a fresh MainNewActivity, so every tab starts from its first
     * load.
     */
    private View tabView(Class<? extends Fragment> type) {
        return tab(Robolectric.buildActivity(MainNewActivity.class).setup().get(), type).getView();
    }

    private Intent tapFirst(final RecyclerView list, final int expectedCount) throws Exception {
        // Waiting for a holder at position 0 as well as the count makes sure the row is laid out
        // before it is clicked.
        idleUntil(() -> list.getAdapter().getItemCount() == expectedCount && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return nextStartedActivity();
    }

    /**
     * Example: firstPage 11 and total 15 means the scroll to row 10 must fetch a second page of 4.
     */
    private RecyclerView pagedList(Intent intent, int firstPage, final int total) throws Exception {
        CategoryVideoActivity activity = Robolectric.buildActivity(CategoryVideoActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerview_category_item);
        idleUntil(() -> list.getAdapter().getItemCount() == firstPage);
        // Scrolling to the last row of the first page is what asks for the next page.
        list.scrollToPosition(firstPage - 1);
        idleUntil(() -> list.getAdapter().getItemCount() == total);
        return list;
    }

    @Test
    public void categoryTapOpensItsPagedVideos() throws Exception {
        Intent next = tapFirst((RecyclerView) tabView(FragmentCatagories.class).findViewById(R.id.recyclerview_menu_fragment), 5);
        // Categories go out with type "1" and their int id; languages below use "3".
        assertEquals("1", next.getStringExtra("CategoryType"));
        assertEquals(1, next.getIntExtra("CategoryID", 0));
        assertEquals("Love", next.getStringExtra("CategoryName"));
        pagedList(next, 11, 15);
    }

    @Test
    public void languageTapOpensItsPagedVideos() throws Exception {
        Intent next = tapFirst((RecyclerView) tabView(FragmentCatagories.class).findViewById(R.id.recyclewrview_language_list), 5);
        assertEquals("3", next.getStringExtra("CategoryType"));
        assertEquals("Hindi", next.getStringExtra("CategoryName"));
        // The language's second page brings five more rows, where the category's brings four.
        pagedList(next, 11, 16);
    }

    @Test
    public void trendingShowsTagsByCounterAndTapOpensTheTag() throws Exception {
        FragmentTrending trending = tab(Robolectric.buildActivity(MainNewActivity.class).setup().get(), FragmentTrending.class);
        // The first trending tag opens with the same type, id and name as the first language.
        Intent next = tapFirst((RecyclerView) trending.getView().findViewById(R.id.recyclerview_menu_fragment), 11);
        assertEquals("3", next.getStringExtra("CategoryType"));
        assertEquals(1, next.getIntExtra("CategoryID", 0));
        assertEquals("Hindi", next.getStringExtra("CategoryName"));

        // A rebuilt view lists each tag once.
        rebuildView(trending);
        // Exactly 11 again after the rebuild; 22 would mean the reply was appended to the old
        // rows.
        tapFirst((RecyclerView) trending.getView().findViewById(R.id.recyclerview_menu_fragment), 11);
    }

    @Test
    public void errorStatusesShowTheNoDataViewOrAMessage() throws Exception {
        // With no replies in the map, every request below is expected to end in a failure.
        fakeService(Collections.emptyMap());
        // Category, language and search screens; CategoryID serves types 1 and 3, and SearchTag
        // serves type 4.
        for (String type : new String[]{"1", "3", "4"}) {
            Intent intent = new Intent(app(), CategoryVideoActivity.class)
                    .putExtra("CategoryType", type).putExtra("CategoryID", 1).putExtra("SearchTag", "love");
            final CategoryVideoActivity activity = Robolectric.buildActivity(CategoryVideoActivity.class, intent).setup().get();
            idleUntil(() -> activity.findViewById(R.id.roulNoData).getVisibility() == View.VISIBLE);
        }
        // The categories tab and the trending tab each tell of the failure.
        Robolectric.buildActivity(MainNewActivity.class).setup();
        // The three video screens above add no toast, so exactly two are expected.
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Something wrong please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagingGoesOnWhenTheConnectionComesBack() throws Exception {
        Intent intent = new Intent(app(), CategoryVideoActivity.class).putExtra("CategoryType", "1").putExtra("CategoryID", 1);
        final RecyclerView list = Robolectric.buildActivity(CategoryVideoActivity.class, intent).setup().get()
                .findViewById(R.id.recyclerview_category_item);
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network leaves no connection to report, so the scroll to row 10 ends
        // in the offline toast rather than a second page.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.scrollToPosition(10);
        idleUntil(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Moving to another row gives the paging check a new chance, and 15 rows show it loads
        // once the network is back.
        list.scrollToPosition(9);
        idleUntil(() -> list.getAdapter().getItemCount() == 15);
    }

    @Test
    public void searchListsMatchingVideosPagedAndEveryTapOpensThePlayer() throws Exception {
        Intent search = new Intent(app(), CategoryVideoActivity.class)
                .putExtra("CategoryType", "4").putExtra("SearchTag", "love").putExtra("CategoryName", "love");
        // Search pages the same way: 11 rows, then 15 after the scroll.
        RecyclerView list = pagedList(search, 11, 15);
        list.scrollToPosition(0);
        // Three taps in a row must each start the player, so no tap is swallowed between openings.
        for (int tap = 0; tap < 3; tap++) {
            idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(WatchVideoActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        }
    }
}
