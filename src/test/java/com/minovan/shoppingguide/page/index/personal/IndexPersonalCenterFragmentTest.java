/*
 * Checks the launcher's personal tab through login, daily sign-in, logout from settings and the
 * footprint list. It also offers static helpers (launching, tab switching, opening the started
 * activity, logging in, returning, binding a row) that other tests can call. Every test first
 * calls logInOnPersonalTab, which sets the controller and index fields, taps the tab's login
 * prompt, logs in on the login screen the tab started, and resumes the launcher until the user's
 * name shows.
 */
package com.minovan.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.google.gson.JsonObject;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.page.detail.GoodsDetailActivity;
import com.minovan.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;
import com.minovan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.minovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.minovan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.minovan.shoppingguide.page.point.SignInActivity;
import com.minovan.shoppingguide.util.common.LoginUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {

    /**
     * Set only by logInOnPersonalTab, so each test must call it before using these fields.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity index;

    /** Starts the launcher with the server replacement running. */
    public static ActivityController<IndexActivity> launch() {
        // Called so the server is set up before the launcher loads; the returned stub is not used
        // here.
        TestSupport.server();
        return Robolectric.buildActivity(IndexActivity.class).setup();
    }

    /** Taps the bottom tab with this label. */
    public static void openTab(Activity index, int label) {
        ArrayList<View> tabs = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case; the
        // first match is tapped, and get(0) throws if there is none.
        index.findViewById(R.id.linear_index_tab_bar).findViewsWithText(tabs, index.getString(label), View.FIND_VIEWS_WITH_TEXT);
        TestSupport.click(tabs.get(0));
    }

    /** The view of the launcher's tab of this fragment class. */
    public static View tabView(IndexActivity index, Class<?> tab) {
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails with the class as the message when no fragment of that class is attached.
        throw new AssertionError(tab);
    }

    /** Opens the activity that the host was last asked to start, checking which it is. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent from its queue, so each started activity can be read only
        // once; if nothing was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the same intent, so its extras reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types a name on the login screen that the host was asked to open, and waits for the token. */
    public static void logIn(Activity from, String name) {
        UserLoginActivity login = next(from, UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_login_name)).setText(name);
        TestSupport.click(login.findViewById(R.id.btn_login_submit));
        // Waits until the login screen finishes, which marks the login as complete.
        TestSupport.idleUntil(login::isFinishing);
    }

    /** Back on the launcher from another screen. */
    public static void back(ActivityController<IndexActivity> index) {
        // Pausing and resuming the launcher takes the place of coming back to it, so anything the
        // tab reloads on resume runs again.
        index.pause().resume();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The launcher on the personal tab; logged in as this user through its login prompt. */
    private void logInOnPersonalTab(String name) {
        controller = launch();
        index = controller.get();
        openTab(index, R.string.index_tab_personal);
        // Before login the prompt shows the login and register string; after login it shows the
        // user's name.
        assertEquals(index.getString(R.string.personal_login_register), text(index, R.id.tv_personal_login_register));
        TestSupport.click(index.findViewById(R.id.tv_personal_login_register));
        logIn(index, name);
        back(controller);
        TestSupport.idleUntil(() -> name.equals(text(index, R.id.tv_personal_login_register)));
    }

    @Test
    public void loginPromptOpensLoginThenTheTabShowsTheUsersData() {
        logInOnPersonalTab("amy");
        JsonObject personal = TestSupport.server().data().getAsJsonObject("personal");
        // A new user starts at 0 points, and the not-signed reminder text comes from the server
        // data.
        assertEquals("0", text(index, R.id.tv_personal_module_point_info_num));
        assertEquals(personal.get("not_signed_remind").getAsString(), text(index, R.id.tv_not_sign_remind));
        assertFalse(text(index, R.id.tv_personal_module_point_info_estimate_this_month).isEmpty());
        assertEquals(View.VISIBLE, index.findViewById(R.id.linear_personal_center_config_act_base).getVisibility());
        assertEquals(personal.getAsJsonArray("tk_tools").size(),
                ((GridView) index.findViewById(R.id.grid_personal_center_tk_tools)).getAdapter().getCount());
    }

    @Test
    public void signInOnceADayRaisesThePoints() {
        logInOnPersonalTab("ben");
        // The points a sign-in gives are read from the server data, so the tab must show that
        // value afterwards.
        String signPoints = TestSupport.server().data().getAsJsonObject("user").get("signPoints").getAsString();
        TestSupport.click(index.findViewById(R.id.linear_personal_sign_in));
        SignInActivity signIn = next(index, SignInActivity.class);
        TestSupport.idleUntil(() -> !text(signIn, R.id.tv_sign_in_points).isEmpty());
        TestSupport.click(signIn.findViewById(R.id.btn_sign_in));
        TestSupport.idleUntil(() -> !signIn.findViewById(R.id.btn_sign_in).isEnabled());
        back(controller);
        TestSupport.idleUntil(() -> signPoints.equals(text(index, R.id.tv_personal_module_point_info_num)));
        // After signing in, the signed reminder shows and the not-signed one is hidden.
        assertEquals(View.VISIBLE, index.findViewById(R.id.tv_sign_remind).getVisibility());
        assertEquals(View.GONE, index.findViewById(R.id.linear_not_sign_remind).getVisibility());

        TestSupport.click(index.findViewById(R.id.linear_personal_sign_in));
        // A second visit on the same day already shows the new points, and the sign-in button is
        // disabled.
        SignInActivity again = next(index, SignInActivity.class);
        TestSupport.idleUntil(() -> signPoints.equals(text(again, R.id.tv_sign_in_points)));
        assertFalse(again.findViewById(R.id.btn_sign_in).isEnabled());
    }

    @Test
    public void settingsLogsOut() {
        logInOnPersonalTab("cat");
        TestSupport.click(index.findViewById(R.id.linear_personal_to_setting));
        UserSettingNewActivity setting = next(index, UserSettingNewActivity.class);
        TestSupport.click(setting.findViewById(R.id.btn_user_setting_logout));
        // Logout finishes the settings screen and clears the login state at once, before the
        // launcher resumes.
        assertTrue(setting.isFinishing());
        assertFalse(LoginUtil.isLoggedIn(index));
        back(controller);
        TestSupport.idleUntil(() -> index.getString(R.string.personal_login_register).equals(text(index, R.id.tv_personal_login_register)));
        // Once logged out, the tab hides its sign base.
        assertEquals(View.GONE, index.findViewById(R.id.relative_sign_base).getVisibility());
    }

    @Test
    public void footprintListsTheGoodsOpenedNewestFirst() {
        logInOnPersonalTab("dan");
        openTab(index, R.string.index_tab_favorite);
        RecyclerView favorites = tabView(index, IndexCollectFragment.class).findViewById(R.id.swipe_target);
        // More than two favorites are needed so that positions 0 and 2 both exist.
        TestSupport.idleUntil(() -> favorites.getAdapter().getItemCount() > 2);
        String[] opened = {title(favorites, 0), title(favorites, 2)};
        // Favorites 0, 2 and 0 are opened in that order; the footprint keeps each good once with
        // the newest first, so it holds two entries, favorite 0 first, then favorite 2.
        for (int position : new int[]{0, 2, 0}) {
            TestSupport.click(rowView(favorites, position));
            // Each detail screen is built and set up, as it would be on a real visit.
            next(index, GoodsDetailActivity.class);
        }

        openTab(index, R.string.index_tab_personal);
        TestSupport.click(index.findViewById(R.id.linear_to_footprint));
        RecyclerView list = next(index, BrowseGoodsActivity.class).findViewById(R.id.recycler_browse_goods);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(opened[0], title(list, 0));
        assertEquals(opened[1], title(list, 1));
    }

    /** The row of this position, bound by the list's own adapter. */
    public static View rowView(RecyclerView list, int position) {
        // Binds a new holder through the adapter instead of reading laid-out children, so any
        // position can be read without a layout pass.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String title(RecyclerView list, int position) {
        // Both the favorites and footprint rows are read by tv_collect_goods_title, so both row
        // layouts must use that id.
        return ((TextView) rowView(list, position).findViewById(R.id.tv_collect_goods_title)).getText().toString();
    }
}
