package com.cytetor.all.viral.video.status;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cytetor.all.viral.video.status.util.Preferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import contentservice.ContentService;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the content-service stand-in on a free loopback port and points the app's base-address
 * setting at it, as a user's setting would point at the real service.
 */
public abstract class ServiceTestSupport {
    protected static HttpServer server;

    @BeforeClass
    public static void startService() throws Exception {
        server = ContentService.start(0);
    }

    @AfterClass
    public static void stopService() {
        server.stop(0);
    }

    @Before
    public void pointAppAtService() {
        Preferences.setVideoeWebService(app(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Points the app at a service that answers each path in replies with its text and any other
     * path with the error status 500. It is stopped after the test.
     */
    protected void fakeService(final Map<String, String> replies) throws Exception {
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            String reply = replies.get(exchange.getRequestURI().getPath());
            byte[] body = reply == null ? new byte[0] : reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(reply == null ? 500 : 200, reply == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        fake.start();
        Preferences.setVideoeWebService(app(), "http://127.0.0.1:" + fake.getAddress().getPort() + "/");
    }

    private HttpServer fake;

    @After
    public void stopFakeService() {
        if (fake != null) {
            fake.stop(0);
            fake = null;
        }
    }

    /**
     * Destroys the fragment's view and builds a new one for the same fragment, as returning to it
     * from the back stack does.
     */
    protected static void rebuildView(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }

    protected static <T extends Fragment> T tab(MainNewActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper (replies and delayed posts) until the condition holds, for 10 s at most.
     */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    protected static Intent nextStartedActivity() throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }
}
