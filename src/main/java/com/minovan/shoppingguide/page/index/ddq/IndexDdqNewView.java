/*
 * View contract that the host fragment hands to IndexDdqNewPresenterImpl. It exposes the loading
 * and error panels, the host activity, the child fragment manager for the pager's pages, the tab
 * background, the tab indicator and the pager.
 */
package com.minovan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minovan.shoppingguide.ui.widget.HackyViewPager;
import com.minovan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    RelativeLayout getTabBackgroundLayout();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();

}
