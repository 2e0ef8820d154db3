/*
 * Shows the goods of one home category in a two-column grid with pull-to-refresh, an order-by view
 * and a network-error panel, and leaves all loading to a presenter. newInstance stores the
 * arguments, and initView reads them, configures the grid, marks the fragment prepared and calls
 * lazyLoad. onVisible reads the arguments again if categoryId is still empty. lazyLoad builds and
 * loads the list only when no adapter exists yet; otherwise it just records the scroll position.
 * The IHomeCategoryView getters hand the presenter this fragment's bound views, along with snap
 * lines and floating controls taken from static getters on IndexHomeNewFragment.
 */
package com.minovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.home.presenter.IHomeCategoryPresenter;
import com.minovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.minovan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.minovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.minovan.shoppingguide.util.common.LogUtil;
import com.minovan.shoppingguide.util.net.NetSettingUtils;
import com.minovan.shoppingguide.util.stat.PageNameTracker;
import com.minovan.shoppingguide.util.stat.event.point.EventTracker;
import com.minovan.shoppingguide.util.recycler.SpaceItemDecoration;

public class HomeCategoryNewFragment
        extends BaseFragment
        implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, IHomeCategoryView {

    /**
     * Filled by ButterKnife in onCreateView and set back to null in onDestroyView, so this field
     * is only usable between those two calls.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    //网络异常
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.content_layout)
    FrameLayout contentLayout;
    /**
     * Created in initPresenter, and both lazyLoad and onRefresh dereference it.
     */
    private IHomeCategoryPresenter presenter;

    IndexHomeNewFragment indexFragment = new IndexHomeNewFragment();

    private GridLayoutManager layoutManager;

    /**
     * Starts empty so that the TextUtils.isEmpty check in onVisible can tell that the arguments
     * have not been read yet.
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Statistics get this index plus one, so with the default of 1 the route and event use "2".
     */
    private int pageIndex = 1;
    private String fromStat = "";
    private String statUrl = "";

    /**
     * Every value is stored as a string, so pageId 5 becomes "5". A null pageName becomes the
     * literal text "null" through the concatenation.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId, int index, String pageFromStat) {
        Bundle b = new Bundle();
        b.putString("page_name", pageName + "");
        b.putString("page_id", pageId + "");
        b.putInt("page_index", index);
        b.putString("page_from_stat", pageFromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(b);
        return fragment;
    }

    //刷到无网络设置界面
    public void initNetErrorListener() {
        // Tapping the hint opens the system network settings for the host activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtils.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {

        }
    }

    //加载数据
    @Override
    protected void lazyLoad() {
        // Both flags must be set. isPrepared is only set at the end of initView, so earlier calls
        // do nothing.
        if (isVisible && isPrepared) {
            // The position is reset to 1 on every call; the else branch then overwrites it.
            presenter.setCurrentPosition(1);
            // A missing adapter is taken to mean the list has not been built yet. In that case the
            // presenter initialises the list and the ordering, then loads with code 70002.
            if(recyclerGoodsList.getAdapter() == null){
                presenter.initList();
                presenter.initOrderBy();
                presenter.loadData(70002);
            }else{
                // When the list already exists, this call only passes the grid's last visible item
                // position to the presenter and loads nothing.
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached; the base class is left to handle
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initView() {
        //取出传递的参数
        Bundle b = getArguments();
        // The defaults are replaced only by non-empty values, so a missing or empty id keeps
        // categoryId as "".
        String idNew = b.getString("page_id");
        if (!TextUtils.isEmpty(idNew)) {
            categoryId = idNew;
        }
        String nameNew = b.getString("page_name");
        if (!TextUtils.isEmpty(nameNew)) {
            categoryName = nameNew;
        }
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        fromStat = getArguments().getString("page_from_stat", "");
        // For example, pageIndex 0 yields the route segment "1".
        statUrl = EventTracker.buildEventRoute(false, fromStat, (pageIndex + 1) + "");
        recyclerGoodsList.setHasFixedSize(true);

        // The grid has two columns; the same manager is returned by getLayoutManager and read in
        // lazyLoad.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        //创建item间距
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // This flag must be set before lazyLoad runs here, or that method's guard would skip
        // loading.
        isPrepared = true;
        lazyLoad();

        //网络异常
        initNetErrorListener();
    }

    @Override
    public void initPresenter() {
        presenter = new com.minovan.shoppingguide.page.index.home.presenter.HomeCategoryPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Unlike initView, this path copies the values without an emptiness check, so a missing
        // name or id becomes null here.
        if (TextUtils.isEmpty(categoryId)) {
            Bundle b = getArguments();
            categoryName = b.getString("page_name");
            categoryId = b.getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            statUrl = EventTracker.buildEventRoute(false, fromStat, (pageIndex + 1) + "");
        }
        // Each time the fragment becomes visible, it logs a click event and tracks the page using
        // the one-based index.
        EventTracker.onEvent(getHostActivity().getApplicationContext(), "click", (pageIndex + 1) + "", fromStat, "normal", null);
        PageNameTracker.trackPage(getContext(), categoryName);
        PageNameTracker.trackPageDetail(getContext(), pageIndex + "", "", categoryName, categoryId);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getStatUrl() {
        return statUrl;
    }

    @Override
    public View getLineSnapTop() {
        // These views come from static getters on IndexHomeNewFragment, not from this fragment's
        // layout.
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatBase() {
        return IndexHomeNewFragment.getDragFloatBase();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Pull-to-refresh passes 70001, while the first load in lazyLoad passes 70002, so the
     * presenter receives different codes for the two paths.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        presenter.loadData(70001);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super has produced the view, because the binder searches within
        // that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls every bound field through the generated
        // binder.
        ButterKnife.unbind(this);
    }


}
