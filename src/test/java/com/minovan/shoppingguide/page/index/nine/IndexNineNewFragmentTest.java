/*
 * Checks the launcher's nine tab end to end against the stub data. It covers the page titles and
 * their goods, a refresh that picks up a good added to the server data, a push intent that moves
 * the pager to a named page, and a navigation item that opens the gather list. The titles helper
 * is also used by NineGatherGoodsListActivityTest.
 */
package com.minovan.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.JsonObject;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    /** The goods titles of the shown page, top to bottom. */
    static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        // Reads only the rows currently laid out as children, joined by commas; an empty list
        // gives an empty string.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(i > 0 ? "," : "").append(((TextView) list.getChildAt(i).findViewById(R.id.tv_nine_goods_title)).getText());
        }
        return titles.toString();
    }

    private static RecyclerView shownList(ViewPager pager) {
        // instantiateItem at the current position is used to get the fragment of the shown page,
        // whose list is then returned.
        NineNewListFragment page = (NineNewListFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getGoodsListRecycler();
    }

    @Test
    public void pagesFromServerListGoodsRefreshAndFollowAPush() {
        // The first nine good is deep-copied before the launcher starts, so later edits give a new
        // good shaped like the others without changing the original entry.
        JsonObject added = TestSupport.reset().data().getAsJsonObject("nine").getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        LinearLayout bar = activity.findViewById(R.id.linear_index_tab_bar);
        // Taps each bar child whose text equals the nine tab's label; every bar child is cast to
        // TextView.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(activity.getString(R.string.index_tab_nine))) {
                TestSupport.click(bar.getChildAt(i));
            }
        }
        // Stays null if no nine fragment is found, and the test then fails at getViewPager.
        IndexNineNewFragment nine = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexNineNewFragment) {
                nine = (IndexNineNewFragment) fragment;
            }
        }
        ViewPager pager = nine.getViewPager();
        // Waits until the adapter exists and the first page shows three goods.
        TestSupport.idleUntil(() -> pager.getAdapter() != null && shownList(pager).getChildCount() == 3);
        assertEquals("Under 9.9,Under 19.9,Home", pager.getAdapter().getPageTitle(0) + "," + pager.getAdapter().getPageTitle(1) + "," + pager.getAdapter().getPageTitle(2));
        assertEquals("Storage tray,Citron tea,Nut box", titles(shownList(pager)));

        added.addProperty("title", "Cheap pen");
        added.addProperty("price", "1.5");
        TestSupport.server().data().getAsJsonObject("nine").getAsJsonArray("goods").add(added);
        // The refresh layout is read as a static field of IndexNineNewFragment.
        IndexNineNewFragment.swipeToLoadLayout.setRefreshing(true);
        TestSupport.idleUntil(() -> shownList(pager).getChildCount() == 4);
        // After the refresh, the added "Cheap pen" at price 1.5 must come first, ahead of the
        // three goods already shown.
        assertEquals("Cheap pen,Storage tray,Citron tea,Nut box", titles(shownList(pager)));

        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("nine/home");
        // A push intent whose bean URL is "nine/home" is delivered through newIntent; the pager
        // must move to page 2, titled "Home", and show its three goods.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        TestSupport.idleUntil(() -> shownList(pager).getChildCount() == 3);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Storage tray,Vacuum cup,Towel set", titles(shownList(pager)));

        RecyclerView navigation = nine.getNavigationRecycler();
        // Navigation item 1 must start the gather list with the intent tag "home".
        TestSupport.click(navigation.getChildAt(1));
        Intent gather = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), gather.getComponent().getClassName());
        assertEquals("home", gather.getStringExtra("intent_tag"));
    }
}
