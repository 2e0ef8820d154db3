/*
 * Lets NineGatherGoodsPresenter reach a goods list's recycler, its loading and error views, and
 * the float-button pieces (counter texts and to-top button) without knowing which screen holds
 * them.
 */
package com.minovan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The views of a goods list of one tag that NineGatherGoodsPresenter fills.
 */
public interface GatherGoodsListView {

    Activity getHostActivity();

    RecyclerView getGoodsListRecycler();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * The presenter skips every float-button update when this returns null.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();
}
