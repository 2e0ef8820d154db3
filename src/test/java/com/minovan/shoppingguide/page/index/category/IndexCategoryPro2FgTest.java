/*
 * Robolectric tests of the launcher's category tab. openCategoryTab starts the launcher,
 * optionally waits for the home tab's hot words, and clicks the bottom-bar entry whose text is the
 * category title. It keeps the view of the IndexCategoryPro2Fg found. The tests reach the vertical
 * tab layout and the pager through static fields of that fragment. They read the current level-two
 * page through page(), and check that tabs and pager stay in step and that the search bar opens
 * the search screen. A second test starts with the server stopped and recovers through the reload
 * button.
 */
package com.minovan.shoppingguide.page.index.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;
import com.minovan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.minovan.shoppingguide.page.index.home.presenter.HomePresenter;
import com.minovan.shoppingguide.page.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {

    /**
     * Set by openCategoryTab; tab is the category fragment's root view.
     */
    private IndexActivity activity;
    private View tab;

    /** Starts the launcher, once the home tab has the hot words (when the server is up), opens the category tab. */
    private void openCategoryTab(boolean serverUp) {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        if (serverUp) {
            // The search keyword shown on the tab is checked later as "dress", so the hot words
            // must be loaded first; with the server down they never arrive and the wait is
            // skipped.
            TestSupport.idleUntil(() -> !HomePresenter.hotSearchList.isEmpty());
        }
        LinearLayout bar = activity.findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Matches the bottom-bar entry by its whole text against the category tab title.
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(activity.getString(R.string.index_tab_category))) {
                TestSupport.click(bar.getChildAt(i));
            }
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexCategoryPro2Fg) {
                tab = fragment.getView();
            }
        }
    }

    /** The skeleton takes the tabs and pages out of the screen while loading: reach them directly. */
    private VerticalTabLayout tabs() {
        return IndexCategoryPro2Fg.tabLayout;
    }

    private ViewPager pager() {
        return IndexCategoryPro2Fg.viewPager;
    }

    /** The texts of the shown level-2 page: its title, then its level-2 names. */
    private String page() {
        // instantiateItem for the current position gives the fragment backing the shown page,
        // whose view is then read.
        CategoryLevel2Fragment fragment = (CategoryLevel2Fragment) pager().getAdapter().instantiateItem(pager(), pager().getCurrentItem());
        View view = fragment.getView();
        // The result starts with the page title and appends each grid name after a comma, e.g.
        // "Women,Dresses,T-shirts,Coats"; only laid-out grid children are counted.
        StringBuilder texts = new StringBuilder(((TextView) view.findViewById(R.id.tv_category_level2_title)).getText());
        RecyclerView grid = view.findViewById(R.id.recycler_category_level2);
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.append(',').append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_category_level2_name)).getText());
        }
        return texts.toString();
    }

    @Test
    public void levelOneTabsFromServerFollowThePagerAndSearchOpens() {
        TestSupport.server();
        openCategoryTab(true);
        // A tab at index 2 means all three level-one tabs from the server have been added.
        TestSupport.idleUntil(() -> tabs().getTabAt(2) != null);
        assertEquals(3, pager().getAdapter().getCount());
        assertTrue(tabs().getTabAt(0).isChecked());
        assertEquals("Women,Dresses,T-shirts,Coats", page());

        // Clicking a tab moves the pager; setting the pager further down checks the reverse
        // direction, with the checked tab following it.
        TestSupport.click(tabs().getTabAt(1));
        assertEquals(1, pager().getCurrentItem());
        assertEquals("Food,Snacks,Tea", page());

        pager().setCurrentItem(2);
        TestSupport.idle();
        assertTrue(tabs().getTabAt(2).isChecked());
        assertFalse(tabs().getTabAt(1).isChecked());
        assertEquals("Home,Storage", page());

        assertEquals("dress", ((TextView) tab.findViewById(R.id.tv_search_keyword)).getText().toString());
        TestSupport.click(tab.findViewById(R.id.linear_title_search_bac));
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownShowsErrorAndReloadFillsTheTab() {
        // The server is stopped before the launcher starts, so the tab's first load fails.
        TestSupport.server().stop();
        openCategoryTab(false);
        View error = tab.findViewById(R.id.linear_net_error_reload);
        TestSupport.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        // The tab layout's first child is the container of tab views, empty after the failed load.
        assertEquals(0, ((ViewGroup) tabs().getChildAt(0)).getChildCount());

        // With the server back, reload must hide the error view and fill the same first page as
        // the online test.
        TestSupport.server().start();
        TestSupport.click(tab.findViewById(R.id.btn_net_error_reload));
        TestSupport.idleUntil(() -> tabs().getTabAt(2) != null);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("Women,Dresses,T-shirts,Coats", page());
    }
}
