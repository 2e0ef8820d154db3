/*
 * Drives the launcher activity under Robolectric against a StubServer and checks the home tab: its
 * category and column pages, the category pop, the sign-in and message buttons, the net-settings
 * link, the float ad and the load-error view. Each test begins in start(), which resets the
 * server, builds the launcher and waits until the pager has an adapter. Tests then switch pages
 * either directly through page() or, where the pager must drop and rebuild far pages, through
 * tapTab(). The pager and the float ad base are read as static fields of IndexHomeNewFragment
 * rather than through the home instance, so any launcher built later is read through the same
 * fields.
 */
package com.minovan.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;
import com.minovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.minovan.shoppingguide.page.personal.msg.MessageActivity;
import com.minovan.shoppingguide.page.point.SignInActivity;
import com.minovan.shoppingguide.stubserver.StubServer;
import com.minovan.shoppingguide.ui.widget.GoodsListOrderByView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab's pages, category pop, header buttons and float ad, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    /**
     * The stub from TestSupport.reset(), kept so tests can build its URLs and stop or start it.
     */
    private StubServer server;
    /**
     * Kept so a test can pause and resume the launcher, which takes the place of coming back to it
     * from another screen.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private IndexHomeNewFragment home;

    @Before
    public void start() {
        server = TestSupport.reset();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // Takes the first fragment the launcher's manager holds as the home tab, so the home tab
        // must be the first fragment added.
        home = (IndexHomeNewFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Tests switch pages only after the pager has an adapter, which means the page list has
        // arrived from the server.
        TestSupport.idleUntil(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
    }

    /**
     * Jumps the pager to the position without smooth scrolling, idles so the page's fragment can
     * build its view, and returns that view through the adapter's getItem.
     */
    private View page(int position) {
        IndexHomeNewFragment.viewPager.setCurrentItem(position, false);
        TestSupport.idle();
        return ((FragmentPagerAdapter) IndexHomeNewFragment.viewPager.getAdapter()).getItem(position).getView();
    }

    private static String firstTitle(RecyclerView list) {
        // A RecyclerView creates its child rows only in a layout pass, so the list is measured and
        // laid out at 1080 by 1920 before child 0 is read; without this getChildAt(0) would be
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_home_goods_title)).getText().toString();
    }

    private static void endAnimation() {
        // Advances the main looper by one second so a running animation, such as the pop's closing
        // one, ends before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void categoryPageShowsItsGoodsReordersAndRefreshes() {
        View page = page(1);
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // The stub data gives page 1 five goods; the test waits for all five before reading the
        // first row.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals("Floral dress", firstTitle(list));

        GoodsListOrderByView order = page.findViewById(R.id.order_view_today_category);
        // Child 2 of the order view is its third ordering option; after it the first row must
        // become "Silk scarf".
        TestSupport.click(order.getChildAt(2));
        TestSupport.idleUntil(() -> "Silk scarf".equals(firstTitle(list)));

        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        // Setting refreshing to true starts a refresh; the wait ends once the layout is no longer
        // refreshing, and the order chosen above must still hold afterwards.
        swipe.setRefreshing(true);
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
        assertEquals("Silk scarf", firstTitle(list));
    }

    @Test
    public void columnPageLoadsItsPageAndRefreshes() {
        View page = page(4);
        WebView web = page.findViewById(R.id.swipe_target);
        // Page 4 shows a WebView that loads the server's "h5/column" URL as soon as the page is
        // shown.
        assertEquals(server.url("h5/column"), shadowOf(web).getLastLoadedUrl());
        View loading = page.findViewById(R.id.linear_loading);
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand;
        // it must hide the loading view.
        shadowOf(web).getWebViewClient().onPageFinished(web, server.url("h5/column"));
        assertEquals(View.GONE, loading.getVisibility());

        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // A refresh must show the loading view again at once, without idling.
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    /** Taps a page's tab in the strip and draws frames as a device does, so the pager's scroll ends and drops far pages. */
    private View tapTab(int position) {
        // The tab strip's first child holds one tab view per page, in page order.
        TestSupport.click(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0)).getChildAt(position));
        View decor = activity.getWindow().getDecorView();
        // Twenty rounds of 50 ms of looper time plus a full draw of the decor view, one second in
        // all; ViewPager moves its scroller in computeScroll, which runs only while the pager is
        // drawn, so without the draws the scroll never ends.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // Checks that the tap really reached the page before its view is returned.
        assertEquals(position, IndexHomeNewFragment.viewPager.getCurrentItem());
        return ((FragmentPagerAdapter) IndexHomeNewFragment.viewPager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void aPageWhoseViewWasDroppedShowsAgain() {
        // Going 1, then 4, then back to 1 moves far enough that page 1's view is dropped; the
        // rebuilt list must load its five goods again.
        tapTab(1);
        tapTab(4);
        RecyclerView list = tapTab(1).findViewById(R.id.swipe_target);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void columnPageLoadsItsPageAgainOnTheSecondVisit() {
        // Going 4, 2, 4 rebuilds the column page, and its new WebView must load the column URL
        // again.
        tapTab(4);
        tapTab(2);
        WebView web = tapTab(4).findViewById(R.id.swipe_target);
        assertEquals(server.url("h5/column"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void categoryPopOpensWithThePagesAndClosesOnPickOutsideOrBack() {
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        TestSupport.click(home.linear_index_home_category_pick_open);
        assertEquals(View.VISIBLE, pop.getVisibility());
        // The grid lists one entry per page, five in all.
        assertEquals(5, grid.getAdapter().getCount());

        // performItemClick with position 3 and id 3 acts as a tap on the fourth entry; the pager
        // must switch to page 3 and the pop closes once its animation ends.
        grid.performItemClick(grid, 3, 3);
        TestSupport.idle();
        assertEquals(3, IndexHomeNewFragment.viewPager.getCurrentItem());
        endAnimation();
        assertEquals(View.GONE, pop.getVisibility());

        TestSupport.click(home.linear_index_home_category_pick_open);
        // A tap on the pop's base outside the grid also closes it.
        TestSupport.click(pop);
        endAnimation();
        assertEquals(View.GONE, pop.getVisibility());

        TestSupport.click(home.linear_index_home_category_pick_open);
        // While the pop is open the back key is consumed, so onKeyDown returns true and closes it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        endAnimation();
        assertEquals(View.GONE, pop.getVisibility());
        // With the pop closed, a volume key is not consumed and onKeyDown returns false.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    /**
     * Taps the view and returns the intent the activity was next asked to start; Robolectric takes
     * it off its queue and returns null if there is none.
     */
    private Intent clickFor(View view) {
        TestSupport.click(view);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signInAndMessagesAskForLoginThenOpen() {
        // While logged out, both the sign-in and message buttons send the user to login.
        assertEquals(UserLoginActivity.class.getName(), clickFor(home.relative_index_home_sign_base).getComponent().getClassName());
        assertEquals(UserLoginActivity.class.getName(), clickFor(home.linear_index_home_msg_base).getComponent().getClassName());

        // The login screen is built directly rather than from the intent; submitting the name
        // "amy" and waiting for it to finish logs the user in.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_name)).setText("amy");
        TestSupport.click(login.findViewById(R.id.btn_login_submit));
        TestSupport.idleUntil(login::isFinishing);

        Intent sign = clickFor(home.relative_index_home_sign_base);
        assertEquals(SignInActivity.class.getName(), sign.getComponent().getClassName());
        // The sign-in screen is built from the intent the tap produced; its points start at "0",
        // signing in raises them to "5", and the button is then disabled.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, sign).setup().get();
        TextView points = signIn.findViewById(R.id.tv_sign_in_points);
        TestSupport.idleUntil(() -> "0".equals(points.getText().toString()));
        TestSupport.click(signIn.findViewById(R.id.btn_sign_in));
        TestSupport.idleUntil(() -> "5".equals(points.getText().toString()));
        assertFalse(signIn.findViewById(R.id.btn_sign_in).isEnabled());
        // On resume the home tab must show the sign base and the unread message dot.
        controller.pause().resume();
        TestSupport.idleUntil(() -> home.linear_index_home_sign_base.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.v_index_home_msg_point.getVisibility());

        Intent messages = clickFor(home.linear_index_home_msg_base);
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, messages).setup().get();
        // The message list shows two messages; after it has been opened, the dot must be gone on
        // the next resume.
        TestSupport.idleUntil(() -> ((android.widget.ListView) list.findViewById(R.id.list_message)).getCount() == 2);
        controller.pause().resume();
        TestSupport.idleUntil(() -> home.v_index_home_msg_point.getVisibility() == View.GONE);
    }

    @Test
    public void netSettingsLinkOpensSettingsAndFloatAdCloses() {
        // The net error link starts the system wireless settings action.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, clickFor(home.tvNetErrorGoNetSetting).getAction());

        // The float ad becomes visible only after its load; the close button hides it at once,
        // with no idling.
        TestSupport.idleUntil(() -> IndexHomeNewFragment.floatBase.getVisibility() == View.VISIBLE);
        TestSupport.click(home.linearFloatClose);
        assertEquals(View.GONE, IndexHomeNewFragment.floatBase.getVisibility());
    }

    @Test
    public void pagesThatFailToLoadShowTheErrorViewAndReload() {
        // The server is stopped before a second launcher is built so that its loads fail and the
        // reload view shows.
        server.stop();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.findViewById(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        // The server is restarted before reload is tapped, so the pager then fills with all five
        // pages.
        server.start();
        TestSupport.click(activity.findViewById(R.id.btn_net_error_reload));
        TestSupport.idleUntil(() -> IndexHomeNewFragment.viewPager.getAdapter() != null
                && IndexHomeNewFragment.viewPager.getAdapter().getCount() == 5);
    }
}
