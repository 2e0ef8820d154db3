package com.minovan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The views of the nine tab that IndexNinePresenter fills.
 */
public interface IndexNineView {

    /**
     * Used for context, layout managers and the request params.
     */
    Activity getHostActivity();

    /**
     * The manager that the pager's FragmentStatePagerAdapter uses for its pages.
     */
    FragmentManager getPageFragmentManager();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    /**
     * Gets its adapter once from the presenter; later loads only notify it.
     */
    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
