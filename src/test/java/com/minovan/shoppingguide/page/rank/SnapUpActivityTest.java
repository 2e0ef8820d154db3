package com.minovan.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dataoke.shoppingguide.app289206.R;
import com.google.gson.JsonArray;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.model.SnapUpListMultiItemPhp;
import com.minovan.shoppingguide.page.detail.GoodsDetailActivity;
import com.minovan.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.minovan.shoppingguide.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {

    private static SnapUpActivity open() {
        return Robolectric.buildActivity(SnapUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), SnapUpActivity.class)).setup().get();
    }

    private static Fragment page(SnapUpActivity activity, int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SnapUpListFragment && f.getArguments().getInt("page_index") == index) {
                return f;
            }
        }
        return null;
    }

    /** The rows of a tab's list once loaded. */
    private static SnapUpListMultiAdapter rows(SnapUpActivity activity, int index, int count) {
        TestSupport.idleUntil(() -> page(activity, index).getView().findViewById(R.id.swipe_target) != null
                && ((RecyclerView) page(activity, index).getView().findViewById(R.id.swipe_target)).getAdapter().getItemCount() > count);
        RecyclerView list = page(activity, index).getView().findViewById(R.id.swipe_target);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return (SnapUpListMultiAdapter) list.getAdapter();
    }

    /** The visible state view of a LoadStatusView (the retry button, the empty text), else null. */
    private static View state(View root, Class<?> type) {
        ViewGroup status = root.findViewById(R.id.load_status_view);
        if (status == null) {
            return null;
        }
        for (int i = 0; i < status.getChildCount(); i++) {
            if (type.isInstance(status.getChildAt(i)) && status.getChildAt(i).getVisibility() == View.VISIBLE) {
                return status.getChildAt(i);
            }
        }
        return null;
    }

    private static String title(SnapUpListMultiAdapter adapter, int row, int top) {
        SnapUpListMultiItemPhp item = adapter.getData().get(row);
        return (item.getItemType() == 1 ? item.getRankTopSnap().getData().get(top) : item.getRankListSnap()).getTitle();
    }

    @Test
    public void categoryTabsListTheirRanks() {
        StubServer server = TestSupport.reset();
        SnapUpActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tab_snap_up);
        JsonArray categories = server.data().getAsJsonObject("rank").getAsJsonArray("categories");
        TestSupport.idleUntil(() -> tabs.getTabCount() == categories.size());
        assertEquals(categories.get(0).getAsJsonObject().get("name").getAsString(), tabs.getTabAt(0).getText());

        // five goods: the top row of ranks 1 to 3 by sales, then one row each for ranks 4 and 5
        SnapUpListMultiAdapter adapter = rows(activity, 0, 0);
        assertEquals(3, adapter.getData().size());
        assertEquals(1, adapter.getData().get(0).getItemType());
        assertEquals("Walnuts", title(adapter, 0, 0));
        assertEquals("Beef jerky", title(adapter, 0, 2));
        assertEquals("Green tea", title(adapter, 1, 0));
        assertEquals("Honey", title(adapter, 2, 0));

        // a tap on the row of rank 4 and on the card of rank 2 open their goods pages
        RecyclerView list = page(activity, 0).getView().findViewById(R.id.swipe_target);
        TestSupport.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear_snap_up_item_base));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("Green tea", ((IntentGoodsDetailBean) started.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getGoodsName());
        TestSupport.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_rank_2_base));
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("Dried mango", ((IntentGoodsDetailBean) started.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getGoodsName());

        // two goods: the top row alone
        tabs.getTabAt(1).select();
        adapter = rows(activity, 1, 0);
        assertEquals(1, adapter.getData().size());
        assertEquals(2, adapter.getData().get(0).getRankTopSnap().getData().size());

        // no goods: the empty view
        tabs.getTabAt(2).select();
        TestSupport.idleUntil(() -> page(activity, 2).getView() != null && state(page(activity, 2).getView(), android.widget.TextView.class) != null);
    }

    @Test
    public void failedLoadsShowTheErrorViewAndRetryReloads() {
        StubServer server = TestSupport.reset();
        server.stop();
        SnapUpActivity activity = open();
        View root = activity.findViewById(android.R.id.content);
        TestSupport.idleUntil(() -> state(root, Button.class) != null);

        server.start();
        TestSupport.click(state(root, Button.class));
        TabLayout tabs = activity.findViewById(R.id.tab_snap_up);
        TestSupport.idleUntil(() -> tabs.getTabCount() == 3);
        rows(activity, 0, 0);

        // the list of another tab, loaded while the server is down
        server.stop();
        tabs.getTabAt(1).select();
        TestSupport.idleUntil(() -> state(page(activity, 1).getView(), Button.class) != null);
        server.start();
        TestSupport.click(state(page(activity, 1).getView(), Button.class));
        assertEquals(1, rows(activity, 1, 0).getData().size());
    }
}
