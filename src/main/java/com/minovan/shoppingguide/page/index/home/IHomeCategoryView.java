/*
 * Hands a category page's widgets and values to its presenter: the recycler and its grid layout
 * manager, the swipe layout, the float counter and to-top views, the error layout with its reload
 * button, and the order view. getCategoryId and getStatUrl supply the request's cid and the
 * adapter's event route.
 */
package com.minovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.minovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/** A category page of the home tab, as HomeCategoryPresenter drives it. */
public interface IHomeCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Sent unchanged as the cid request parameter.
     */
    String getCategoryId();

    String getStatUrl();

    View getLineSnapTop();

    View getLineSnapBottom();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * The presenter reads findLastVisibleItemPosition from it on every scroll.
     */
    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    LinearLayout getErrorLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
