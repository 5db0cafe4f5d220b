/*
 * Shared Robolectric test plumbing. It provides a JUnit rule that runs an ApiServer for one test
 * and stores its address as api_host, and a way to store a login token. It also has a polling wait
 * that drains the main looper, a synthetic pull-down gesture, and a reader for the application's
 * started-activity queue.
 */
package com.lanrator.webnovel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.utils.ShareUtils;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Starts the API server stand-in on a free port, points the app at it, waits for replies. */
public final class TestSupport {

    /** A test's server: started before each test, stopped after it. */
    public static class Server extends ExternalResource {
        public ApiServer server;

        @Override
        protected void before() throws Exception {
            // Port 0 lets the system pick a free port, and getPort then reports the one bound, so
            // no fixed port is needed.
            server = ApiServer.start(0, Paths.get(ApiServer.DATA_FILE));
            ShareUtils.putString(RuntimeEnvironment.getApplication(), "api_host", "http://localhost:" + server.getPort());
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    public static void logIn(String token) {
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
    }

    /** Replies come from a worker thread: idle the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s ahead. The condition is checked after each idle, so one that
        // already holds returns without sleeping.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The test fails once the deadline passes with the condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Pulls the view down from its top by 390 pixels. */
    public static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        // Down at y=10 and a move to y=400 make a 390-pixel drag within one gesture, and the up
        // ends it. Each obtained event carries an explicit time 50 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** The last activity started since the previous call, or null. */
    public static Intent lastStarted() {
        Intent last = null;
        // This drains the queue, so a later call sees only newer starts. With nothing pending it
        // returns null.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = next;
        return last;
    }
}
