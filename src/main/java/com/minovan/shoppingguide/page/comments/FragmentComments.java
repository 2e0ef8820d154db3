/*
 * Shows the comments for one goods id inside GoodsDetailsCommentsActivity. newInstance stores the
 * id in the arguments; initView reads it, wires pull-to-refresh and retry to the same load call,
 * and asks GoodsCommentsPresenter for data. The presenter answers through onCommentsLoaded or
 * onError, which switch the LoadStatusView between content, empty and error and stop the refresh
 * spinner. A header of keyword tags sits above the list and shows one shared tag adapter in either
 * a collapsed or an expanded RecyclerView, toggled by an arrow button.
 */
package com.minovan.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.minovan.shoppingguide.page.comments.contract.GoodsCommentsContract.GoodsCommentsView;
import com.minovan.shoppingguide.page.comments.presenter.GoodsCommentsPresenter;
import com.minovan.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.minovan.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

/**
 * 商品详情 评论模块
 */
public class FragmentComments extends BaseMvpFragment implements GoodsCommentsView {

    /**
     * newInstance writes the id under this key and readArguments reads it back, so both must see
     * the same value.
     */
    public static String tbIdKey = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;


    private GoodsDetailsCommentsActivity activity;
    private String tbId;

    private GoodsCommentsAdapter commentsAdapter;

    private RecyclerView singleLineRecycler;
    private RecyclerView commentsRecycler;
    private AppCompatImageButton arrowButton;

    private CommentsTagFlexBoxAdapter tagAdapter;

    /**
     * False means collapsed: the single-line tag list shows and the wrapping tag list is hidden.
     */
    private boolean expanded = false;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected GoodsCommentsPresenter buildPresenter() {
        return new GoodsCommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();
        Bundle arguments = new Bundle();
        arguments.putString(tbIdKey, tbId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Both onAttach overloads cast the host, so this fragment can only be attached to
     * GoodsDetailsCommentsActivity; any other host throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment does not keep the activity after leaving it.
        activity = null;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(tbIdKey);
        }
    }

    @Override
    protected void initView(View rootView) {
        readArguments(getArguments());

        load_status_view.showLoading();

        // Only pull-to-refresh is enabled; each refresh reloads the whole comment set rather than
        // a further page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadComments());

        load_status_view.setRetryClickListener(v -> loadComments());

        // The adapter starts with no data. setupHeader runs before setAdapter, so the header is
        // already in the adapter when the RecyclerView first lays out.
        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        setupHeader();
        swipeTarget.setAdapter(commentsAdapter);

        loadComments();
    }

    private void setupHeader() {
        // Inflated with a null parent, so layout parameters on the header layout's root are not
        // applied.
        View header = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(header);

        // The load-more listener does nothing, so no further page is ever requested. loadMoreEnd
        // after each load shows the end message instead.
        commentsAdapter.setOnLoadMoreListener(() -> {

        }, swipeTarget);

        singleLineRecycler = (RecyclerView) header.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = (RecyclerView) header.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) header.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            updateArrowState();
        });

        // Syncs visibility and the arrow icon with expanded before any click. setupHeader can run
        // again from onCommentsLoaded, and expanded is not reset, so a rebuilt header keeps the
        // last toggle state.
        updateArrowState();

        MyFlexboxLayoutManager singleLineLayoutManager = new MyFlexboxLayoutManager(activity);
        singleLineLayoutManager.setFlexDirection(FlexDirection.ROW);
        singleLineLayoutManager.setFlexWrap(FlexWrap.WRAP);
        singleLineLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(activity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);


        commentsRecycler.setLayoutManager(layoutManager);
        singleLineRecycler.setLayoutManager(singleLineLayoutManager);

        // One adapter feeds both tag lists, so a single setNewData updates the collapsed and the
        // expanded views together.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        singleLineRecycler.setAdapter(tagAdapter);
    }

    /**
     * Shared by the first load, pull-to-refresh and retry; each result comes back through
     * onCommentsLoaded or onError.
     */
    private void loadComments() {
        ((GoodsCommentsPresenter) getPresenter()).getGoodsComments(getActivity(), tbId);
    }

    @Override
    public void onCommentsLoaded(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        // The check avoids calling setRefreshing(false) on the first load, which was not started
        // by a pull.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        // With keywords, the header is restored if an earlier response without keywords removed
        // it, then the tags are refilled. With a null or empty keyword list, the tag header is
        // removed entirely.
        if (response.getKeywords() != null && !response.getKeywords().isEmpty()) {
            // A header count of zero means it was removed. The check keeps a refresh from adding a
            // second header.
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                setupHeader();
            }

            tagAdapter.setNewData(response.getKeywords());
        } else {
            commentsAdapter.removeAllHeaderView();
        }

        // Comments are shown and marked as ended at once, since one response holds the whole set;
        // a null or empty list switches to the empty state.
        if (response.getComments() != null && !response.getComments().isEmpty()) {
            commentsAdapter.setNewData(response.getComments());
            commentsAdapter.loadMoreEnd("没有更多评论了");
        } else {
            load_status_view.showEmpty();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Refreshing is cleared unconditionally here, unlike onCommentsLoaded, which checks
        // isRefreshing first.
        load_status_view.showError();
        swipeToLoadLayout.setRefreshing(false);
    }

    private void updateArrowState() {
        // Collapsed shows the single-line list with a down arrow; expanded shows the wrapping list
        // with an up arrow.
        if (!expanded) {
            singleLineRecycler.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineRecycler.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
