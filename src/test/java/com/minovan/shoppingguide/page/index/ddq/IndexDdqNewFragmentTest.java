package com.minovan.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.page.detail.GoodsDetailActivity;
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

    /** Opens the flash-sale tab of the launcher and answers the tab's root view. */
    private View openTab(IndexActivity activity) {
        ArrayList<View> tabs = new ArrayList<>();
        activity.findViewById(R.id.linear_index_tab_bar).findViewsWithText(tabs, activity.getString(R.string.index_tab_ddq), View.FIND_VIEWS_WITH_TEXT);
        TestSupport.click(tabs.get(0));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexDdqNewFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static List<String> titlesOf(JsonArray goods, String round) {
        List<String> titles = new ArrayList<>();
        for (JsonElement g : goods) {
            if (g.getAsJsonObject().get("round").getAsString().equals(round)) {
                titles.add(g.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    /** The list of the pager's current round, once its goods have arrived. */
    private static RecyclerView shownList(IndexActivity activity, ViewPager pager, int size) {
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment child : f instanceof IndexDdqNewFragment ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                    IndexDdqNewListFragment page = (IndexDdqNewListFragment) child;
                    if (page.getView() != null && page.getUserVisibleHint() && page.getRecyclerGoodsList().getAdapter() != null
                            && page.getRecyclerGoodsList().getAdapter().getItemCount() == size) {
                        list[0] = page.getRecyclerGoodsList();
                        return true;
                    }
                }
            }
            return false;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 480, 2000);
        return list[0];
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_ddq_goods_title)).getText().toString();
    }

    @Test
    public void roundsFromTheServerEachListsItsGoods() {
        StubServer server = TestSupport.reset();
        JsonObject ddq = server.data().getAsJsonObject("ddq");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View tab = openTab(activity);
        ViewPager pager = tab.findViewById(R.id.viewpager);
        RecyclerIndicatorView indicator = tab.findViewById(R.id.recycler_indicator);
        TestSupport.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(ddq.getAsJsonArray("rounds").size(), pager.getAdapter().getCount());
        // the current round: the last one started by the clock, else the first
        int current = 0;
        for (int i = 0; i < ddq.getAsJsonArray("rounds").size(); i++) {
            if (!LocalTime.parse(ddq.getAsJsonArray("rounds").get(i).getAsString()).isAfter(LocalTime.now())) {
                current = i;
            }
        }
        assertEquals(current, pager.getCurrentItem());
        assertEquals(current, indicator.getCurrentItem());

        // the current round's goods
        String round = ddq.getAsJsonArray("rounds").get(pager.getCurrentItem()).getAsString();
        List<String> expected = titlesOf(ddq.getAsJsonArray("goods"), round);
        RecyclerView list = shownList(activity, pager, expected.size());
        assertEquals(expected.get(0), title(list, 0));

        // a goods tap opens the goods page
        TestSupport.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(expected.get(0), ((IntentGoodsDetailBean) started.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getGoodsName());

        // another round, picked on the indicator
        int other = (pager.getCurrentItem() + 1) % pager.getAdapter().getCount();
        indicator.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        indicator.layout(0, 0, 2000, 100);
        TestSupport.click(indicator.findViewHolderForAdapterPosition(other).itemView);
        assertEquals(other, pager.getCurrentItem());
        assertEquals(other, indicator.getCurrentItem());
        String otherRound = ddq.getAsJsonArray("rounds").get(other).getAsString();
        List<String> otherTitles = titlesOf(ddq.getAsJsonArray("goods"), otherRound);
        assertNotEquals(expected, otherTitles);
        list = shownList(activity, pager, otherTitles.size());
        assertEquals(otherTitles.get(0), title(list, 0));

        // pull to refresh loads the round again
        JsonObject added = ddq.getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
        added.addProperty("round", otherRound);
        ddq.getAsJsonArray("goods").add(added);
        ((SwipeToLoadLayout) list.getParent()).setRefreshing(true);
        shownList(activity, pager, otherTitles.size() + 1);
    }

    @Test
    public void serverDownShowsTheErrorViewAndReloadRecovers() {
        StubServer server = TestSupport.reset();
        server.stop();
        View tab = openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        View error = tab.findViewById(R.id.linear_net_error_reload);
        TestSupport.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.linear_loading).getVisibility());

        server.start();
        TestSupport.click(tab.findViewById(R.id.btn_net_error_reload));
        ViewPager pager = tab.findViewById(R.id.viewpager);
        TestSupport.idleUntil(() -> pager.getAdapter() != null && error.getVisibility() == View.GONE);
        assertEquals(server.data().getAsJsonObject("ddq").getAsJsonArray("rounds").size(), pager.getAdapter().getCount());
    }
}
