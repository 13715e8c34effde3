/*
 * Exercises the jokes screens in Robolectric with no web replies: categories and jokes come from
 * the local database through DataBaseHandler. Screens are built from category intents, and the
 * main looper is idled so posted list work runs. The tests then check rows, stored likes, the
 * clipboard, share intents, missing-app toasts, follow and the details screen.
 */
package com.cytetor.all.viral.video.status;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.cytetor.all.viral.video.status.fragment.FragmnetCards;
import com.cytetor.all.viral.video.status.model.Videomodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local jokes: categories from the database, a category's jokes, likes, follow and details.
 */
@RunWith(RobolectricTestRunner.class)
public class JokesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The intent every joke screen here starts from: the category key, the shown name and the mode
     * key.
     */
    private static Intent category(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("category", "funny").putExtra("categoryname", "Funny Jokes").putExtra("mode", "isCategory");
    }

    private RecyclerView jokes(SwipeCardsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview_jokes);
        // Runs the work posted to the main looper, so the adapter is filled and rows are laid out
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void cardsTabListsDatabaseCategoriesAndOpensOne() {
        MainNewActivity activity = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        FragmnetCards cards = ServiceTestSupport.tab(activity, FragmnetCards.class);
        // A rebuilt view lists each category once.
        ServiceTestSupport.rebuildView(cards);
        GridView grid = cards.getView().findViewById(R.id.categoryList);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Funny Jokes", ((Category) grid.getAdapter().getItem(0)).getCatName());
        // Clicking cell 0 must pass its key and name on to SwipeCardsActivity.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwipeCardsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("funny", next.getStringExtra("category"));
        assertEquals("Funny Jokes", next.getStringExtra("categoryname"));
    }

    @Test
    public void categoryJokesAreListedAndALikeIsStored() {
        SwipeCardsActivity activity = Robolectric.buildActivity(SwipeCardsActivity.class, category(SwipeCardsActivity.class)).setup().get();
        // The action bar title comes from the categoryname extra.
        assertEquals("Funny Jokes", activity.getSupportActionBar().getTitle());
        RecyclerView list = jokes(activity);
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // A tap on like flips the button text to UnLike.
        row.itemView.findViewById(R.id.likeMessageButton2).performClick();
        assertEquals("UnLike", ((TextView) row.itemView.findViewById(R.id.likeMessage1)).getText().toString());

        // A new DataBaseHandler reads what the tap stored: artistID holds the like flag, 1 for the
        // liked first joke and 0 for the second.
        List<Videomodel> stored = new DataBaseHandler(context).getCategoryJokes("funny");
        assertEquals("1", stored.get(0).getArtistID());
        assertEquals("0", stored.get(1).getArtistID());

        // A second tap takes the like back, storing 0 again.
        row.itemView.findViewById(R.id.likeMessageButton2).performClick();
        assertEquals("0", new DataBaseHandler(context).getCategoryJokes("funny").get(0).getArtistID());

        // Row 6 is an ad, and the seventh joke follows it.
        list.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        // List positions past the ad are one ahead of the database indexes.
        assertEquals(stored.get(6).getVideoTitle(), ((TextView) list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.messageTextView)).getText().toString());
    }

    @Test
    public void copyShareWhatsAppAndFollow() {
        SwipeCardsActivity activity = Robolectric.buildActivity(SwipeCardsActivity.class, category(SwipeCardsActivity.class)).setup().get();
        RecyclerView.ViewHolder row = jokes(activity).findViewHolderForAdapterPosition(0);
        String joke = ((TextView) row.itemView.findViewById(R.id.messageTextView)).getText().toString();

        // Copy puts exactly the joke's text on the clipboard, as the first item of the primary
        // clip.
        row.itemView.findViewById(R.id.copyMessageButton2).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(joke, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Share opens a chooser whose wrapped intent's text starts with the joke; more text may
        // follow it.
        row.itemView.findViewById(R.id.shareMessageButton2).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith(joke));

        // From here on an intent that no installed app takes fails, as on a phone without it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Robolectric now throws ActivityNotFoundException for this intent, and the WhatsApp
        // button answers with a toast rather than crashing.
        row.itemView.findViewById(R.id.whatsMessageButton2).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        // Follow opens CategoryJokeActivity, which lists ten jokes with the followed joke in row
        // 0.
        row.itemView.findViewById(R.id.followButton).performClick();
        Intent follow = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryJokeActivity.class.getName(), follow.getComponent().getClassName());
        // The intent is built into a real activity to check what that screen shows.
        CategoryJokeActivity followed = Robolectric.buildActivity(CategoryJokeActivity.class, follow).setup().get();
        RecyclerView list = jokes(followed);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(joke, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.messageTextView)).getText().toString());
    }

    @Test
    public void jokeTextOpensDetailsWhoseShareButtonsAndBackWork() {
        SwipeCardsActivity activity = Robolectric.buildActivity(SwipeCardsActivity.class, category(SwipeCardsActivity.class)).setup().get();
        RecyclerView.ViewHolder row = jokes(activity).findViewHolderForAdapterPosition(0);
        TextView text = row.itemView.findViewById(R.id.messageTextView);
        // Tapping the text opens the details with the joke as message and the category name as
        // title.
        text.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(JokesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(text.getText().toString(), details.getStringExtra("message"));
        assertEquals("Funny Jokes", details.getStringExtra("title"));

        JokesDetailsActivity page = Robolectric.buildActivity(JokesDetailsActivity.class, details).setup().get();
        assertEquals(text.getText().toString(), ((TextView) page.findViewById(R.id.messageTextView)).getText().toString());
        // From here on missing apps fail, so the Instagram button must show its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.findViewById(R.id.imgShareInstagramBootom).performClick();
        assertEquals("instagram have not been installed.", ShadowToast.getTextOfLatestToast());
        page.onBackPressed();
        // Advancing the main looper by 200 ms runs any delayed work the back press posted before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(page.isFinishing());
    }
}
