/*
 * Boots the app's index screen under Robolectric against the StubServer. It then pumps the main
 * looper for about two seconds so network answers can arrive. Finally it walks the view tree
 * depth-first and prints every visible text and web page as plain text. Lines appear in view-tree
 * order.
 */
package com.minovan.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.minovan.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start program (not a test): starts the server replacement, launches the app's first screen
 * under Robolectric, lets it load and prints what the screen shows.
 * Run: mvn -B -q -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        // The server is started before the activity, so the activity's first requests have
        // something to reach.
        TestSupport.server();
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Each of the 100 rounds runs queued main-thread work and then sleeps 20 ms. Together they
        // give replies from other threads about two seconds to be posted back.
        for (int i = 0; i < 100; i++) {
            TestSupport.idle();
            Thread.sleep(20);
        }
        StringBuilder screen = new StringBuilder("=== " + activity.getClass().getSimpleName() + " ===\n");
        print(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    private static void print(View view, StringBuilder screen) {
        // isShown also checks ancestors, and a hidden view's whole subtree is skipped here before
        // any recursion.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            // Web content becomes text in three steps: the head is dropped, every tag is replaced
            // by a space and whitespace runs collapse to one space.
            screen.append("[web] ").append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data
                    .replaceAll("<head>.*</head>", "").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
