/*
 * Checks the nine gather list screen opened with a title and the tag "home". It covers the goods
 * shown for that tag, a refresh that picks up a good added to the server data, a row tap that
 * opens goods detail with the good's id, and the back button. A second test checks that a failed
 * load shows the error view and that reload fills the list.
 */
package com.minovan.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.google.gson.JsonObject;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.page.detail.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {

    private NineGatherGoodsListActivity open() {
        // The title extra becomes the screen's title, and the tag "home" picks which goods are
        // listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", "Home goods").putExtra("intent_tag", "home");
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheTagsGoodsRefreshesOpensGoodsAndGoesBack() {
        // The second nine good is deep-copied before the screen opens, so the edited copy can be
        // added without touching the original.
        JsonObject added = TestSupport.reset().data().getAsJsonObject("nine").getAsJsonArray("goods").get(1).getAsJsonObject().deepCopy();
        NineGatherGoodsListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        TestSupport.idleUntil(() -> list.getChildCount() == 3);
        assertEquals("Home goods", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        // The expected titles match those of the launcher's "Home" nine page.
        assertEquals("Storage tray,Vacuum cup,Towel set", IndexNineNewFragmentTest.titles(list));

        added.addProperty("title", "Hanger");
        added.addProperty("price", "16");
        // After the refresh, "Hanger" at price 16 must appear third, between "Vacuum cup" and
        // "Towel set".
        TestSupport.server().data().getAsJsonObject("nine").getAsJsonArray("goods").add(added);
        ((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        TestSupport.idleUntil(() -> list.getChildCount() == 4);
        assertEquals("Storage tray,Vacuum cup,Hanger,Towel set", IndexNineNewFragmentTest.titles(list));

        // Row 1 is "Vacuum cup"; its detail intent must carry the goods id "n5".
        TestSupport.click(list.getChildAt(1));
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("n5", ((IntentGoodsDetailBean) goods.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getId());

        TestSupport.click(activity.findViewById(R.id.linear_left_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownShowsErrorAndReloadFillsTheList() {
        // This test does not reset the data; the stub from TestSupport.server() is stopped before
        // the screen is built, so the first load fails.
        TestSupport.server().stop();
        NineGatherGoodsListActivity activity = open();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        TestSupport.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        TestSupport.server().start();
        TestSupport.click(activity.findViewById(R.id.btn_net_error_reload));
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        TestSupport.idleUntil(() -> list.getChildCount() == 3);
        // Once the list has filled after reload, the error view must be hidden.
        assertEquals(View.GONE, error.getVisibility());
    }
}
