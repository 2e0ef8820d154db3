/*
 * Robolectric tests of the launcher's favorites tab, using launcher, tab, login and row helpers
 * shared with IndexPersonalCenterFragmentTest. Logged out, the tab shows its not-logged-in panel
 * with an empty list and starts the login screen once. Logged in, it lists the user's favorites,
 * filters the invalid ones, deletes selected rows in manage mode, and after a pull to refresh
 * shows a deletion made directly through ApiManager.
 */
package com.minovan.shoppingguide.page.index.favorite;

import static com.minovan.shoppingguide.page.index.personal.IndexPersonalCenterFragmentTest.back;
import static com.minovan.shoppingguide.page.index.personal.IndexPersonalCenterFragmentTest.launch;
import static com.minovan.shoppingguide.page.index.personal.IndexPersonalCenterFragmentTest.logIn;
import static com.minovan.shoppingguide.page.index.personal.IndexPersonalCenterFragmentTest.openTab;
import static com.minovan.shoppingguide.page.index.personal.IndexPersonalCenterFragmentTest.rowView;
import static com.minovan.shoppingguide.page.index.personal.IndexPersonalCenterFragmentTest.tabView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;
import com.minovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.minovan.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    @Test
    public void loggedOutShowsTheNotLoginPanelAndOpensLoginOnce() {
        IndexActivity index = launch().get();
        openTab(index, R.string.index_tab_favorite);
        View tab = tabView(index, IndexCollectFragment.class);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        // getNextStartedActivity consumes the login intent, so the null check after leaving and
        // returning to the tab means no second login screen was started.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

        openTab(index, R.string.index_tab_personal);
        openTab(index, R.string.index_tab_favorite);
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void listsFiltersDeletesAndRefreshesTheUsersFavorites() {
        ActivityController<IndexActivity> controller = launch();
        IndexActivity index = controller.get();
        openTab(index, R.string.index_tab_favorite);
        logIn(index, "eve");
        back(controller);
        View tab = tabView(index, IndexCollectFragment.class);
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        // The logged-in user has 6 favorites on the server, 2 of them invalid.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("6", text(tab, R.id.tv_collect_all_num));
        assertEquals("2", text(tab, R.id.tv_collect_invalid_num));

        // The invalid filter leaves the 2 invalid rows, each showing its invalid marker; the all
        // filter brings back the 6.
        TestSupport.click(tab.findViewById(R.id.linear_invalid_base));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, rowView(list, i).findViewById(R.id.tv_collect_goods_invalid).getVisibility());
        }
        TestSupport.click(tab.findViewById(R.id.linear_all_base));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 6);

        // In manage mode the first two rows are selected and deleted, leaving 6 - 2 = 4; the
        // invalid count drops from 2 to 1, so one of the deleted rows was invalid.
        TestSupport.click(tab.findViewById(R.id.linear_collect_manage));
        TestSupport.click(rowView(list, 0));
        TestSupport.click(rowView(list, 1));
        TestSupport.click(tab.findViewById(R.id.linear_collect_delete));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("1", text(tab, R.id.tv_collect_invalid_num));

        // the user deletes one more elsewhere: a pull to refresh shows the server's list
        Map<String, String> params = new HashMap<>();
        // The request uses the logged-in token, and the server reports 1 favorite deleted.
        params.put("token", LoginUtil.getToken(index));
        params.put("ids", "h7");
        assertEquals(Integer.valueOf(1), ApiManager.INSTANCE.deleteFavorite(params).blockingFirst().getData());
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // After the refresh the list must hold 4 - 1 = 3 rows and the refresh must have ended.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3 && !swipe.isRefreshing());
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }
}
