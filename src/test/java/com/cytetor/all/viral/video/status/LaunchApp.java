/*
 * Launches the main activity under Robolectric against a content service on port 8765, waits until
 * the home video list has its first row, then prints the action bar title, each tab's text and
 * each shown video's title and counts. It asserts nothing, so it is a way to look at the first
 * screen by hand rather than a check.
 */
package com.cytetor.all.viral.video.status;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.BindException;
import java.time.Duration;

import contentservice.ContentService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as a user makes it: Robolectric plays the host, the content-service stand-in answers
 * at the app's default address (started here unless it already runs), and the app is launched
 * from MainNewActivity. Prints what the first screen shows. Run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        HttpServer server = null;
        try {
            // Port 8765 is the address the app holds by default (MainNewActivityTest expects it in
            // preferences); on BindException the port is taken, and the launch goes on assuming a
            // content service holds it.
            server = ContentService.start(8765);
        } catch (BindException alreadyRunning) {
            System.out.println("Using the content service already listening on 127.0.0.1:8765");
        }
        try {
            MainNewActivity activity = Robolectric.buildActivity(MainNewActivity.class).setup().get();
            RecyclerView videos = activity.findViewById(R.id.recyclerview_home);
            // At most 200 rounds, each advancing the main looper by 50 ms of looper time and
            // sleeping 20 ms of real time so background replies can arrive; that caps the wait
            // near 4 s, and if no row appears the loop just ends and fewer or no videos are
            // printed.
            for (int wait = 0; wait < 200 && videos.findViewHolderForAdapterPosition(0) == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            TabLayout tabs = activity.findViewById(R.id.tabs);
            System.out.println("== " + activity.getSupportActionBar().getTitle());
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("Tab: " + tabs.getTabAt(i).getText());
            }
            // getChildCount counts the rows laid out, not the adapter's items, so only videos on
            // screen are printed, and rows without a title view are skipped.
            for (int i = 0; i < videos.getChildCount(); i++) {
                TextView title = videos.getChildAt(i).findViewById(R.id.videoTitle);
                TextView counts = videos.getChildAt(i).findViewById(R.id.txtvideo_view);
                if (title != null) {
                    System.out.println("Video: " + title.getText() + " (" + counts.getText() + ")");
                }
            }
        } finally {
            if (server != null) {
                server.stop(0);
            }
        }
    }
}
