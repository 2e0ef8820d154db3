/*
 * HomePickPresenter reads the host activity from it, along with the list recycler and its
 * staggered layout manager, the swipe layout, and the float counter and to-top views.
 * getRecyclerView returns a plain View, while getRecyclerViewForList returns the RecyclerView that
 * the presenter binds its adapter to.
 */
package com.minovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/** The pick page of the home tab, as HomePickPresenter drives it. */
public interface IHomePickView {

    Activity getHostActivity();

    LinearLayout getTabBar();

    View getAllBacBanner();

    View getAllBacNor();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackground();

    View getRecyclerView();

    View getLineSnapTop();

    View getLineSnapBottom();

    RecyclerView getRecyclerViewForList();

    SwipeToLoadLayout getSwipeLayout();

    boolean isCategoryShowing();

    LinearLayout getDragFloatBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleLine();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleLine();

    /**
     * Must have at least two spans, because the presenter reads entries 0 and 1 of
     * findLastVisibleItemPositions.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
