/*
 * A home tab page that shows a two-column staggered list inside a pull-to-refresh layout and hands
 * data loading and scroll handling to HomePickPresenter. Through IHomePickView the presenter
 * reaches this page's bound views and also, via static getters of IndexHomeNewFragment, views
 * shared by the enclosing home screen. newInstance stores the page name, id, index and source tag
 * as arguments, and initView or onVisible read them back for statistics events. lazyLoad requests
 * data only once the page is prepared and visible. Pull-to-refresh reloads the list and asks the
 * host IndexActivity to refresh as well.
 */
package com.minovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;
import com.minovan.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.minovan.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.minovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.minovan.shoppingguide.util.common.LogUtil;
import com.minovan.shoppingguide.util.net.NetSettingUtils;
import com.minovan.shoppingguide.util.stat.PageNameTracker;
import com.minovan.shoppingguide.util.stat.event.point.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, IHomePickView {

    /**
     * Set true in lazyLoad and onVisible and false in onInvisible; in this class it and
     * isOtherBuyTimerStart are only written to the log.
     */
    private boolean isShowTop = false;
    private boolean isOtherBuyTimerStart = false;
    private boolean isDataRequested = false;
    private String pageName;
    private String pageId;
    private String pageFromStat = "";
    private String pageStatId = "";
    private int pageIndex;// 当前页面索引
    /**
     * Kept so that lazyLoad can read the last visible positions and getLayoutManager can hand the
     * same manager to the presenter.
     */
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Puts the values into a Bundle under the keys that initView and onVisible read back. Passing
     * them through setArguments rather than a constructor lets them survive when Android recreates
     * the fragment.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int index, String fromStat) {
        Bundle b = new Bundle();
        b.putString("page_name", pageName);
        b.putString("page_id", pageId);
        b.putInt("page_index", index);
        b.putString("page_from_stat", fromStat);
        HomePickNewFragment f = new HomePickNewFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Static, so there is one presenter for the whole class; each initPresenter call replaces it,
     * and onNewIntent, lazyLoad, onRefresh and onDestroy all go through that current instance.
     */
    private static HomePickPresenter presenter;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 网络连接失败
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * 点击跳转到网络设置
     */
    public void setNetErrorListener() {
        // tvNetErrorGoNetSetting is a bound field, so this must run after binding; initView calls
        // it last.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtils.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is stored in the base class's rootView. attachToRoot is false, so the view is
        // not added to viewGroup here.
        rootView = inflater.inflate(R.layout.fragment_home_pick, viewGroup, false);
    }

    @Override
    public void initPresenter() {
        // The presenter must exist before initView, lazyLoad, onNewIntent or onRefresh use it.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Both extras must be present; an intent that lacks either is only logged. The jump value
        // is written to the static HomePickPresenter.pushJumpValue before handlePushJump, and
        // onRefresh later resets it to "".
        if (intent_from_type != null && intentBean != null) {
            int jumpType = intentBean.getType();
            String jumpValue = intentBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            HomePickPresenter.pushJumpValue = jumpValue;
            presenter.handlePushJump(jumpValue);
        }
    }

    @Override
    protected void initView() {

        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // A missing page_index defaults to 1. In pageIndex + 1 + "" the two ints are added before
        // the string is appended, so index 0 gives the route part "1" and the default 1 gives "2",
        // not "01" or "11".
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        pageStatId = EventTracker.buildEventRoute(false, pageFromStat, pageIndex + 1 + "");
        // Any exception while sending this event is caught and dropped, so the list setup below
        // still runs.
        try {
            EventTracker.onEvent(getActivity().getApplicationContext(),
                    "click",
                    (pageIndex + 1) + "",
                    pageFromStat,
                    "normal",
                    null);
        } catch (Exception e) {
        }

        // Tells RecyclerView that changes in adapter content do not change its own size, so it can
        // skip re-measuring itself.
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical columns. lazyLoad relies on this when it reads index 1 of the
        // last-visible-positions array, which has one entry per column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // 设置item之间的间隔
        HomePickSpaceItemDecoration decoration = new HomePickSpaceItemDecoration(
                getActivity().getApplicationContext(),
                8);
        recyclerNewsArrival.addItemDecoration(decoration);

        // lazyLoad returns without work unless isPrepared is true, so the flag has to be set
        // first; if the page is not visible yet, nothing is requested here.
        isPrepared = true;
        lazyLoad();
        // 设置下拉刷新监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetErrorListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the base class tears the fragment down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        // Without an attached activity, no statistics are sent. If pageId is still null, the
        // arguments are read again here, the same way initView reads them, so the events below
        // never use unset page data.
        if (mActivity != null) {
            isShowTop = true;
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatId = EventTracker.buildEventRoute(false, pageFromStat, pageIndex + 1 + "");
            }
            EventTracker.onEvent(getActivity().getApplicationContext(),
                    "click",
                    (pageIndex + 1) + "",
                    pageFromStat,
                    "normal",
                    null);

            // The page tracker gets pageIndex unchanged, while the click event above gets
            // pageIndex + 1; for index 0 they report "0" and "1".
            PageNameTracker.trackPage(getContext(), pageName);
            PageNameTracker.trackPageDetail(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        if (isPrepared && mActivity != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // On the first visit there is no adapter, so updatePosition(1) is followed by requestData.
        // On later visits the adapter already exists, so no request is made; instead the presenter
        // gets the last visible item in the second column, which replaces the 1 just set. Example:
        // if the columns end at items 9 and 10, visibles is {9, 10} and updatePosition(10) is
        // called.
        if (isVisible && isPrepared) {
            presenter.updatePosition(1);
            isOtherBuyTimerStart = true;
            isDataRequested = true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.requestData();
            } else {
                int[] positions = new int[2];
                int[] visibles = layoutManager.findLastVisibleItemPositions(positions);
                presenter.updatePosition(visibles[1]);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public Activity getHostActivity() {
        // mActivity is the base class's reference to the host activity.
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getAllBacBanner() {
        // These getters return views owned by IndexHomeNewFragment, reached through its static
        // methods rather than from this page's layout. This lets the presenter drive the home
        // screen's shared background, snap lines and floating controls while it handles this list.
        return IndexHomeNewFragment.getAllBacBanner();
    }

    @Override
    public View getAllBacNor() {
        return IndexHomeNewFragment.getAllBacNor();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    @Override
    public View getRecyclerView() {
        // getRecyclerViewForList returns the same list, typed as RecyclerView instead of View.
        return recyclerNewsArrival;
    }

    @Override
    public View getLineSnapTop() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public RecyclerView getRecyclerViewForList() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryShowing() {
        // Reads a static flag of IndexHomeNewFragment rather than state of this page.
        return IndexHomeNewFragment.categoryShowing;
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
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleLine() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTitleLine() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        // The order is: refresh the home fragment, clear the stored push jump so an earlier one is
        // not replayed, request this list again, then refresh the host. The cast requires the host
        // activity to be an IndexActivity; any other host throws ClassCastException.
        IndexHomeNewFragment.refreshHome();
        // 接收下拉刷新重置
        HomePickPresenter.pushJumpValue = "";
        presenter.requestData();
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.refreshIndexData();
        indexActivity.refreshIndexState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * 调用父类，初始化布局等
         */
        View view = super.onCreateView(inflater, container, savedInstanceState);
        /**
         * 绑定API
         */
        ButterKnife.bind(this, view);
        // The @Bind fields stay null until ButterKnife.bind has run on the view returned by the
        // base class.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound field to null after the base class has handled the view's
        // destruction.
        ButterKnife.unbind(this);
    }
}
