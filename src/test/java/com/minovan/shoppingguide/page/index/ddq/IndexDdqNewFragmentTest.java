/*
 * Robolectric tests of the launcher's flash-sale tab, fed by the "ddq" object of the stub server's
 * data. openTab launches the launcher and clicks the tab. visible finds the round list fragment
 * currently shown, shown waits for its row count and reads the titles, and selected reads the
 * indicator's selected position. The expected values come from the same JSON the server serves,
 * filtered by titlesOf. The first test checks the round picked from the clock, switching rounds on
 * the indicator and that a refresh picks up goods added to the server data; the second recovers
 * from a stopped server.
 */
package com.minovan.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;
import com.minovan.shoppingguide.stubserver.StubServer;
import com.minovan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    /** Opens the flash-sale tab of the launcher. */
    private static IndexDdqNewFragment openTab() {
        // Clicks the first bottom-bar view whose text contains the flash-sale title and returns
        // the IndexDdqNewFragment then attached, or null if none is.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ArrayList<View> tabs = new ArrayList<>();
        activity.findViewById(R.id.linear_index_tab_bar).findViewsWithText(tabs, activity.getString(R.string.index_tab_ddq), View.FIND_VIEWS_WITH_TEXT);
        TestSupport.click(tabs.get(0));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexDdqNewFragment) {
                return (IndexDdqNewFragment) f;
            }
        }
        return null;
    }

    /**
     * The round list shown by the pager is the child fragment with a true user-visible hint that
     * also has a view.
     */
    private static IndexDdqNewListFragment visible(IndexDdqNewFragment tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return (IndexDdqNewListFragment) f;
            }
        }
        return null;
    }

    /** The titles in the visible round's list, once it shows size goods. */
    private static List<String> shown(IndexDdqNewFragment tab, int size) {
        // Waits until the visible list's adapter holds exactly size rows; both the fragment and
        // its adapter may change while waiting, so visible(tab) is looked up again on each check.
        TestSupport.idleUntil(() -> visible(tab) != null && visible(tab).getRecyclerGoodsList().getAdapter() != null
                && visible(tab).getRecyclerGoodsList().getAdapter().getItemCount() == size);
        RecyclerView list = visible(tab).getRecyclerGoodsList();
        // Lays the list out at 480 by 2000 so rows are bound; all size rows must fit in that
        // height, since each is read with getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_ddq_goods_title)).getText().toString());
        }
        return titles;
    }

    /** The position of the round title that the indicator shows selected. */
    private static int selected(RecyclerIndicatorView indicator) {
        // A 2000-pixel width lays out the round titles so their selected state can be read; -1
        // means no laid-out title is selected.
        indicator.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        indicator.layout(0, 0, 2000, 100);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (indicator.getChildAt(i).isSelected()) {
                return indicator.getChildAdapterPosition(indicator.getChildAt(i));
            }
        }
        return -1;
    }

    /**
     * Keeps the goods whose "round" equals the round string at that index, in the server's order,
     * which is the order the list is expected to show.
     */
    private static List<String> titlesOf(JsonObject ddq, int round) {
        List<String> titles = new ArrayList<>();
        for (JsonElement g : ddq.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("round").equals(ddq.getAsJsonArray("rounds").get(round))) {
                titles.add(g.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    @Test
    public void roundsFromTheServerEachListsItsGoods() {
        JsonObject ddq = TestSupport.reset().data().getAsJsonObject("ddq");
        IndexDdqNewFragment tab = openTab();
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        RecyclerIndicatorView indicator = tab.getView().findViewById(R.id.recycler_indicator);
        TestSupport.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(ddq.getAsJsonArray("rounds").size(), pager.getAdapter().getCount());
        // the current round is the last one started by the clock, else the first
        int current = 0;
        for (int i = 0; i < ddq.getAsJsonArray("rounds").size(); i++) {
            // Start times not after now count as started, and the loop keeps the last one, so the
            // rounds must be in ascending order; with rounds 08:00, 12:00 and 20:00 at 13:00,
            // current is 1, and before 08:00 it stays 0.
            if (!LocalTime.parse(ddq.getAsJsonArray("rounds").get(i).getAsString()).isAfter(LocalTime.now())) {
                current = i;
            }
        }
        assertEquals(current, pager.getCurrentItem());
        assertEquals(current, selected(indicator));
        assertEquals(titlesOf(ddq, current), shown(tab, titlesOf(ddq, current).size()));

        // another round, picked on the indicator
        int other = (current + 1) % ddq.getAsJsonArray("rounds").size();
        TestSupport.click(indicator.findViewHolderForAdapterPosition(other).itemView);
        assertEquals(other, pager.getCurrentItem());
        assertEquals(other, selected(indicator));
        // Makes sure the two rounds list different goods, so the switch is really observed.
        assertNotEquals(titlesOf(ddq, current), titlesOf(ddq, other));
        assertEquals(titlesOf(ddq, other), shown(tab, titlesOf(ddq, other).size()));

        // pull to refresh loads the round again
        JsonObject added = ddq.getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
        added.add("round", ddq.getAsJsonArray("rounds").get(other));
        ddq.getAsJsonArray("goods").add(added);
        visible(tab).getSwipeToLoadLayout().setRefreshing(true);
        assertEquals(titlesOf(ddq, other), shown(tab, titlesOf(ddq, other).size()));
    }

    @Test
    public void serverDownShowsTheErrorViewAndReloadRecovers() {
        StubServer server = TestSupport.reset();
        // Stopped before the tab opens, so its first load fails.
        server.stop();
        View tab = openTab().getView();
        View error = tab.findViewById(R.id.linear_net_error_reload);
        TestSupport.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        // Once the error view shows, the loading view must be gone.
        assertEquals(View.GONE, tab.findViewById(R.id.linear_loading).getVisibility());

        server.start();
        TestSupport.click(tab.findViewById(R.id.btn_net_error_reload));
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // Waits for both the new adapter and the hidden error view, since either alone can happen
        // first.
        TestSupport.idleUntil(() -> pager.getAdapter() != null && error.getVisibility() == View.GONE);
        assertEquals(server.data().getAsJsonObject("ddq").getAsJsonArray("rounds").size(), pager.getAdapter().getCount());
    }
}
