package com.renvotia.toxic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.ToxicServer;

/**
 * Runs each test against the stub server, started with its shipped items before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static ToxicServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ToxicServer.start(8080, "stubs/server/items.tsv");
    }

    /** Each test's app starts against a new server: fresh items, no session. */
    @After
    public void restartServer() throws Exception {
        server.stop();
        startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void loggedOut() {
        $.session.user = null;
        App.sharedToxic = null;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the app's own call, as WeChat's code would. */
    protected static void login(String code) {
        com.renvotia.toxic.access.Rest.wxLogin(null, code, null);
        await(() -> $.session.user != null);
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(android.content.ContextWrapper from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName()))
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
