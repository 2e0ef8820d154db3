package com.minovan.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.minovan.shoppingguide.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The server replacement for the tests, and the host's part: running the main looper, clicking. */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /** The server replacement, started once per JVM; the app's API setting points at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = new StubServer().start();
        }
        return server;
    }

    /** A new server replacement with the state of its data file. */
    public static synchronized StubServer reset() {
        if (server != null) {
            server.stop();
        }
        server = new StubServer().start();
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the view and runs the looper; ButterKnife's debounced clicks are enabled again. */
    public static void click(View view) {
        enableClicks();
        view.performClick();
        idle();
        enableClicks();
    }

    private static void enableClicks() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
