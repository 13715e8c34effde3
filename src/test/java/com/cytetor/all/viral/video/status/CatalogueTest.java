package com.cytetor.all.viral.video.status;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytetor.all.viral.video.status.fragment.FragmentCatagories;
import com.cytetor.all.viral.video.status.fragment.FragmentTrending;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The categories, languages and trending tabs, and the paged video lists they open, against the
 * content-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends ServiceTestSupport {

    private View tabView(Class<? extends Fragment> tab) {
        MainNewActivity activity = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    private Intent tapFirst(final RecyclerView list, final int expectedCount) throws Exception {
        idleUntil(() -> list.getAdapter().getItemCount() == expectedCount && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return nextStartedActivity();
    }

    private RecyclerView pagedList(Intent intent, int firstPage, final int total) throws Exception {
        CategoryVideoActivity activity = Robolectric.buildActivity(CategoryVideoActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerview_category_item);
        idleUntil(() -> list.getAdapter().getItemCount() == firstPage);
        list.scrollToPosition(firstPage - 1);
        idleUntil(() -> list.getAdapter().getItemCount() == total);
        return list;
    }

    @Test
    public void categoryTapOpensItsPagedVideos() throws Exception {
        Intent next = tapFirst((RecyclerView) tabView(FragmentCatagories.class).findViewById(R.id.recyclerview_menu_fragment), 5);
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
        pagedList(next, 11, 16);
    }

    @Test
    public void trendingShowsTagsByCounterAndTapOpensTheTag() throws Exception {
        Intent next = tapFirst((RecyclerView) tabView(FragmentTrending.class).findViewById(R.id.recyclerview_menu_fragment), 11);
        assertEquals("3", next.getStringExtra("CategoryType"));
        assertEquals(1, next.getIntExtra("CategoryID", 0));
        assertEquals("Hindi", next.getStringExtra("CategoryName"));
    }

    @Test
    public void searchListsMatchingVideosPagedAndEveryTapOpensThePlayer() throws Exception {
        Intent search = new Intent(app(), CategoryVideoActivity.class)
                .putExtra("CategoryType", "4").putExtra("SearchTag", "love").putExtra("CategoryName", "love");
        RecyclerView list = pagedList(search, 11, 15);
        list.scrollToPosition(0);
        for (int tap = 0; tap < 3; tap++) {
            idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(WatchVideoActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        }
    }
}
