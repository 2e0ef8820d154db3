/*
 * View contract passed to IndexDdqNewListPresenterImpl for one list page. It exposes the page's
 * list, layout manager, swipe layout, loading, error and empty panels, round bean and host
 * activity, plus the host's floating buttons, coordinator and app bar. In IndexDdqNewListFragment
 * the last five are read from the host fragment's statics, so they may be null.
 */
package com.minovan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovan.shoppingguide.model.RushBuyRoundBean;
import com.minovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    Button getErrorReloadButton();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    RushBuyRoundBean getRoundBean();

    LinearLayoutManager getLayoutManager();

    String getEmptyMessage();

    String getErrorMessage();

    String getLoadingMessage();

    SwipeToLoadLayout getSwipeToLoadLayout();

    BetterRecyclerView getRecyclerGoodsList();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout  getAppBarLayout();

    Activity getHostActivity();

}
