/*
 * Robolectric tests of the share-question screen, run against the stub server from TestSupport.
 * One starts the activity through its own intent factory, waits for the asynchronous load to hand
 * its web view data, and compares that data with the server's share text after HtmlUtil.format. It
 * then checks the top bar's title and its back button. The other calls onContentLoaded directly
 * with empty content and expects the web view never to be given data.
 */
package com.minovan.shoppingguide.page.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.util.html.HtmlUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GoodsShareQuestionActivityTest {

    @Test
    public void showsTheDecodedShareTextAndBackFinishes() {
        TestSupport.server();
        GoodsShareQuestionActivity activity = Robolectric.buildActivity(GoodsShareQuestionActivity.class,
                GoodsShareQuestionActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        WebView web = activity.findViewById(R.id.ad_webview_qs);
        ShadowWebView shadow = shadowOf(web);
        // The text arrives asynchronously, so the main looper is idled until the shadow has
        // recorded a loadDataWithBaseURL call; asserting earlier would see null.
        TestSupport.idleUntil(() -> shadow.getLastLoadDataWithBaseURL() != null);
        // The expected text is read from the same server data the activity loaded, so the test
        // does not depend on the fixture's wording.
        String expected = TestSupport.server().data().getAsJsonObject("share").get("text").getAsString();
        assertEquals(HtmlUtil.format(expected), shadow.getLastLoadDataWithBaseURL().data);

        QMUITopBar topBar = activity.findViewById(R.id.top_bar);
        ArrayList<View> titles = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the title, ignoring case, so
        // exactly one match means the title is shown once in the bar.
        topBar.findViewsWithText(titles, activity.getString(R.string.app_title_shere_question), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        TestSupport.click(topBar.getBackButton());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyContentLeavesTheWebViewAsItIs() {
        TestSupport.server();
        // Only create() is run, not setup(), so the screen's own load has not gone through resume
        // and onContentLoaded("") is the call being observed.
        GoodsShareQuestionActivity activity = Robolectric.buildActivity(GoodsShareQuestionActivity.class).create().get();
        activity.onContentLoaded("");
        // A null last load means no loadDataWithBaseURL call was made for empty content.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.ad_webview_qs)).getLastLoadDataWithBaseURL());
    }
}
