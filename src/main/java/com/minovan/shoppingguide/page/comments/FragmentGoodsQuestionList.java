/*
 * Lists questions for one goods id inside GoodsDetailsCommentsActivity, reusing the comments list
 * layout. newInstance puts the id into the arguments; initView reads it and asks
 * GoodsQuestionPresenter for data. Refresh and retry repeat the same request, and results arrive
 * in onQuestionsLoaded or onError, which set the status view and stop refreshing. A click on a
 * child view of any row calls back into the host activity.
 */
package com.minovan.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.minovan.shoppingguide.page.comments.contract.GoodsQuestionListContract.GoodsQuestionListView;
import com.minovan.shoppingguide.page.comments.presenter.GoodsQuestionPresenter;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.List;

/**
 * 商品详情 问答列表
 */
public class FragmentGoodsQuestionList extends BaseMvpFragment implements
        GoodsQuestionListView {

    public static String tbIdKey = "tbID";

    private GoodsDetailsCommentsActivity activity;
    private String tbId;

    private GoodsQEListAdapter adapter;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle arguments = new Bundle();
        arguments.putString(tbIdKey, tbId);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(tbIdKey);
        }
    }

    /**
     * Both overloads cast the host, so attaching to any other activity throws ClassCastException.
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
        activity = null;
    }

    protected GoodsQuestionPresenter buildPresenter() {
        return new GoodsQuestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    /**
     * Same layout and status wiring as FragmentComments.
     */
    @Override
    protected void initView(View rootView) {
        readArguments(getArguments());

        load_status_view.showLoading();

        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadQuestions());

        load_status_view.setRetryClickListener(v -> loadQuestions());

        adapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);

        // The click position is ignored, so every row's child click goes to the same host handler.
        adapter.setOnItemChildClickListener((adapter, view, position) -> activity.onQuestionClicked());

        loadQuestions();
    }

    /**
     * Shared by the first load, refresh and retry; unlike the comments fragment, it passes the
     * cached host rather than getActivity().
     */
    private void loadQuestions() {
        ((GoodsQuestionPresenter) getPresenter()).getGoodsQuestions(activity, tbId);
    }

    @Override
    public void onQuestionsLoaded(List<GoodsQuestionBean> questions) {
        load_status_view.showContent();
        // Called without an isRefreshing check, so it also runs after the first, non-pull load.
        swipeToLoadLayout.setRefreshing(false);
        // The rows are replaced before the empty check, so an empty list clears old rows and then
        // shows the empty state. questions must be non-null, because isEmpty is called on it
        // directly.
        adapter.setNewData(questions);
        if (questions.isEmpty()) {
            load_status_view.showEmpty();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any failure switches to the error view, whose retry listener from initView repeats
        // loadQuestions.
        load_status_view.showError();
        swipeToLoadLayout.setRefreshing(false);
    }

}
