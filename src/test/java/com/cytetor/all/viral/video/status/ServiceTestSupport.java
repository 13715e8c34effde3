package com.cytetor.all.viral.video.status;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cytetor.all.viral.video.status.util.Preferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
