/*
 * Hosts a search screen whose views are bound in onCreateView and exposed through DtkSearchView
 * getters to a DtkSearchPresenter built in initPresenter. These are the keyword edit and text
 * views, the hot, category and history sections, and a relative-word list. The first time the
 * fragment is both prepared and visible, lazyLoad asks the presenter to set up the views and load
 * search data. hasBound limits that to once per instance, while every onVisible calls refreshData.
 * Page tracking starts in onResume and ends in onPause, and setKeyword fills both keyword views
 * and triggers a search.
 */
package com.minovan.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.minovan.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.minovan.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.minovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.minovan.shoppingguide.ui.widget.CleanableEditText;
import com.minovan.shoppingguide.util.input.KeyboardUtils;
import com.xckj.stat.sdk.tracker.PageTracker;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页Fragment
 */
public class DtkSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        DtkSearchView {

    /**
     * Passed as the page name to PageTracker.onPageStart in onResume.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    private DtkSearchPresenter presenter;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    public DtkSearchFragment() {
        // Required empty public constructor
    }

    /**
     * Puts category_tag in the arguments bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 是否是用户可见
     */
    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every visibility change reported by the base class, while the view setup and the
        // initial data load in lazyLoad run only once.
        presenter.refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends tracking only when the base class's resumed flag is set, pairing with onPageStart
        // in onResume.
        if (resumed) {
            PageTracker.onPageEnd();
        }
    }

    /**
     * Once true it stays true for the rest of the instance's life, so later lazyLoad calls neither
     * set up the views nor load the data again.
     */
    private boolean hasBound = false;
    @Override
    protected void lazyLoad() {
        // initSearchView runs before loadSearchData. hasBound is set only after both calls return,
        // so an exception in either leaves it false.
        if (isVisible && isPrepared && !hasBound) {
            presenter.initSearchView();
            presenter.loadSearchData();
            hasBound = true;
        }
    }

    @Override
    protected void initView() {
        // The back control handles the soft keyboard through KeyboardUtils before finishing the
        // host activity. It skips that step when unbind has already cleared the edit view.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭页面前先处理软键盘
                if (edtSearchKeyword != null) {
                    KeyboardUtils.controlSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        // isPrepared must be set before lazyLoad, or lazyLoad returns without doing anything.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view and reaches the widgets through the
        // getters.
        presenter = new DtkSearchPresenterImpl(DtkSearchFragment.this);
    }

    /**
     * 获取搜索关键词
     */
    public String getKeyword() {
        // Returns the edit text trimmed, for example "  bag " gives "bag". After unbind it returns
        // an empty string.
        String result = "";
        if (edtSearchKeyword != null) {
            result += edtSearchKeyword.getText().toString();
        }
        return result.trim();
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Intent getIntent(){
        // Returns the host activity's intent, so mActivity must be non-null when the presenter
        // calls this.
        return mActivity.getIntent();
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this call; onDestroyView releases them.
        ButterKnife.bind(DtkSearchFragment.this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume only starts page tracking; no keyword check is made here.
        PageTracker.onPageStart(TAG);
    }


    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The base class works with rootView, so the inflated layout must be stored there.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, viewGroup, false);
    }

    public void setKeyword(String keyword){
        // Ignores null or empty input. The length check adds nothing once equals("") has passed.
        if(keyword == null || keyword.equals("") || keyword.length() <= 0){
            return;
        }
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setAct(1);
        word.setName(keyword);
        word.setDescribe(keyword);
        // Both keyword views show the same text, and the cursor is placed after the last
        // character. These calls and the presenter call have no null checks, so this must run
        // while the view is bound and after initPresenter.
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());
        // The search uses a Goods_Search_Hot_New whose name and description are both the keyword
        // and whose act is 1.
        presenter.search(word);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the fragment's ViewBinder unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

    }



}
