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

    View getIndexTabView();

    View getIndexTabViewSecond();

    View getIndexTabViewThird();

    View getIndexTabViewFourth();

    View getPickBackground();

    View getRecyclerView();

    View getIndexTabViewFifth();

    View getIndexTabViewSixth();

    RecyclerView getRecyclerViewForList();

    SwipeToLoadLayout getSwipeLayout();

    boolean isIndexTabSelected();

    LinearLayout getHomeTabLayout();

    RelativeLayout getHomeTitleLayout();

    LinearLayout getHomeTabBar();

    TextView getHomeTitleText();

    TextView getHomeTitleTextSecond();

    LinearLayout getHomeTabBarSecond();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleLine();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleLine();

    StaggeredGridLayoutManager getLayoutManager();
}
