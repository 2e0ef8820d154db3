/*
 * Robolectric tests of the launcher, built once per test in start() against the stub server and
 * waited on until the home fragment's static pager has an adapter. They check the server's five
 * home pages, the tab strip and the colour of the pick label. They check that the pick page's
 * two-column list refreshes and opens the goods page, and that recreation yields a single home
 * fragment. The last two tests open the other bottom-bar tabs, once after a pick-page refresh and
 * once before destroying the activity, which must clear the static views the tab fragments expose.
 */
package com.minovan.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.page.detail.GoodsDetailActivity;
import com.minovan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.minovan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.minovan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.minovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.minovan.shoppingguide.ui.widget.HackyViewPager;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher on its home tab: pages from the server, the tab strip, the pick page. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * Kept so tests can recreate the activity or drive it through pause, stop and destroy.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void start() {
        TestSupport.server();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // viewPager is a static field on IndexHomeNewFragment; it gets an adapter only once the
        // server's pages are loaded, so every test starts from a filled home tab.
        TestSupport.idleUntil(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
    }

    private RecyclerView pickList() {
        return activity.findViewById(R.id.swipe_target);
    }

    @Test
    public void startsOnHomeWithTheServersPagesAndTabsSwitchThem() {
        HackyViewPager pager = IndexHomeNewFragment.viewPager;
        // Five pages from the server, and page 1 is titled "Women".
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Women", pager.getAdapter().getPageTitle(1));
        // The strip's first child holds one view per page, five in all.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        assertEquals(5, strip.getChildCount());
        TextView pick = activity.findViewById(R.id.tv_index_home_pick_fixation);
        // The pick label is white while page 0 is shown.
        assertEquals(activity.getResources().getColor(R.color.color_white), pick.getCurrentTextColor());

        // Clicking the third strip entry moves the pager to item 2 and dims the pick label to
        // white_70.
        TestSupport.click(strip.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_white_70), pick.getCurrentTextColor());
        // Setting the pager directly and idling lets the page listener run, which turns the label
        // white again.
        pager.setCurrentItem(0);
        TestSupport.idle();
        assertEquals(activity.getResources().getColor(R.color.color_white), pick.getCurrentTextColor());
    }

    @Test
    public void pickPageShowsGoodsInTwoColumnsRefreshesAndOpensTheGoodsPage() {
        // The pick list is filled asynchronously; 13 goods are expected from the server.
        TestSupport.idleUntil(() -> pickList().getAdapter() != null && pickList().getAdapter().getItemCount() == 13);
        assertEquals(2, ((StaggeredGridLayoutManager) pickList().getLayoutManager()).getSpanCount());

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        // Starting a refresh by hand and waiting for it to end; the count stays 13, so the reload
        // replaces the list instead of adding to it.
        swipe.setRefreshing(true);
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
        assertEquals(13, pickList().getAdapter().getItemCount());

        // Measuring and laying out the list at 1080 by 1920 makes the RecyclerView bind child
        // views, without which getChildAt(0) would be null.
        pickList().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pickList().layout(0, 0, 1080, 1920);
        ImageView picture = pickList().getChildAt(0).findViewById(R.id.img_home_goods_pic);
        // Waits for the first goods picture to load before clicking the row.
        TestSupport.idleUntil(() -> picture.getDrawable() != null);
        TestSupport.click(pickList().getChildAt(0));
        // The click must start GoodsDetailActivity; building it from that same intent then checks
        // that its picture loads.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        TestSupport.idleUntil(() -> ((ImageView) page.findViewById(R.id.img_goods_detail_pic)).getDrawable() != null);
    }

    @Test
    public void recreatedItShowsTheHomeTabAnew() {
        // After recreation the list must fill again and exactly one IndexHomeNewFragment may
        // exist, so the home tab is not added twice.
        controller.recreate();
        activity = controller.get();
        TestSupport.idleUntil(() -> pickList().getAdapter() != null && pickList().getAdapter().getItemCount() == 13);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof IndexHomeNewFragment).count());
    }

    /**
     * Matches text as findViewsWithText does, by case-insensitive containment, but counts only
     * views that are shown, so text inside a hidden tab does not satisfy the wait.
     */
    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    /** Opens the category, nine and flash-sale tabs from the bottom bar, each until it shows its content. */
    private void openTheOtherTabs() {
        // Expected text for bottom-bar children 1, 2 and 3, read as content[i - 1].
        String[] content = {"Dresses", "Under 9.9", "08:00"};
        for (int i = 1; i <= 3; i++) {
            TestSupport.click(((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(i));
            // Takes the first BaseChildFragment that is not hidden, which is the tab just opened
            // as long as the others are hidden.
            View tab = activity.getSupportFragmentManager().getFragments().stream()
                    .filter(fragment -> fragment instanceof BaseChildFragment && !fragment.isHidden()).findFirst().get().getView();
            String text = content[i - 1];
            TestSupport.idleUntil(() -> shows(tab, text));
        }
    }

    @Test
    public void afterThePickPagesRefreshTheOtherTabsLoadAfresh() {
        // The tabs are opened once, the pick page is refreshed, and then each tab must again reach
        // its content.
        openTheOtherTabs();
        activity.selectTab(0);
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
        openTheOtherTabs();
    }

    @Test
    public void closedItsTabsLetGoOfItAndOfTheirViews() {
        openTheOtherTabs();
        IndexNineNewFragment nine = (IndexNineNewFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof IndexNineNewFragment).findFirst().get();
        // After destroy, the nine fragment's host activity and every static view field the tab
        // fragments expose must be null.
        controller.pause().stop().destroy();
        assertNull(nine.getHostActivity());
        assertNull(IndexHomeNewFragment.viewPager);
        assertNull(IndexHomeNewFragment.getFloatBtnBase());
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getRelativeFloatBtn());
    }
}
