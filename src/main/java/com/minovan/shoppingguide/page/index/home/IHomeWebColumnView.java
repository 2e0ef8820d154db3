package com.minovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovan.shoppingguide.page.index.home.view.ExtendedWebView;

/** An H5 column page of the home tab, as HomeWebColumnPresenter drives it. */
public interface IHomeWebColumnView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    String getPageParam();

    LinearLayout getLoadingView();

    LinearLayout getErrorView();

    Button getReloadButton();
}
