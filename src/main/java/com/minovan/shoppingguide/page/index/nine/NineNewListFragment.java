/*
 * One page of the nine tab. It inflates its layout, makes a NineGatherGoodsPresenter for the tag
 * from its arguments, and starts the first load. Its own views are looked up in rootView on each
 * call, so they work only after onCreateView. The refresh layout and float-button pieces come from
 * IndexNineNewFragment's statics, so every page shares the tab's ones.
 */
package com.minovan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.nine.presenter.NineGatherGoodsPresenter;
import com.minovan.shoppingguide.util.net.NetSettingUtils;

/**
 * A page of the nine tab: the goods of one tag, under the tab's refresh layout and float button.
 */
public class NineNewListFragment extends Fragment implements GatherGoodsListView {

    /**
     * Set in onCreateView. Every getter for the page's own views searches it, so none may be
     * called before then.
     */
    private View rootView;

    public static NineNewListFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // Stored under "tag", which onCreateView reads back; arguments survive the fragment being
        // made again.
        bundle.putString("tag", tag);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_new_list, container, false);
        // A new presenter for each view creation, bound to this fragment as its view.
        NineGatherGoodsPresenter presenter = new NineGatherGoodsPresenter(this, getArguments().getString("tag"));
        // initList must come first, because the request's answer fills the adapter that initList
        // makes.
        presenter.initList();
        // 70002 is the first-load type, so the loading view shows.
        presenter.requestData(70002);
        // The net-error view's settings link opens the network settings for this activity.
        rootView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(v -> NetSettingUtils.openNetSetting(getActivity()));
        return rootView;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public RecyclerView getGoodsListRecycler() {
        return (RecyclerView) rootView.findViewById(R.id.recycler_nine_new_list);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // A static field rather than a getter. The presenter checks it for null before it stops
        // the refresh.
        return IndexNineNewFragment.swipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float-button getters hand back the tab's shared views, so every page of the tab
        // drives the same button.
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNewFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNewFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNewFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        // Looked up on each call, so callers should not keep the result across view re-creation.
        return (LinearLayout) rootView.findViewById(R.id.linear_net_error_reload);
    }

    @Override
    public Button getErrorReloadButton() {
        return (Button) rootView.findViewById(R.id.btn_net_error_reload);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_loading);
    }

    @Override
    public TextView getLoadingMessageText() {
        return (TextView) rootView.findViewById(R.id.custom_dialog_progress_message);
    }
}
