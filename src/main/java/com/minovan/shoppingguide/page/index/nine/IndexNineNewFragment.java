/*
 * Builds a collapsible home page with a top navigation list, a tab strip and a pager, and acts as
 * the view of IndexNinePresenter, which reaches every widget through the getters here. Loading,
 * pull-to-refresh and push-driven page jumps are all forwarded to that presenter.
 * inflateContentView must run before initView, because initView uses appBarLayout and
 * swipeToLoadLayout as set there. initView finishes by marking the fragment prepared and calling
 * lazyLoad. Several views and the presenter live in static fields so static getters can reach them
 * from outside an instance, and onDestroyView nulls all of them.
 */
package com.minovan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import com.minovan.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.minovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.minovan.shoppingguide.ui.widget.HackyViewPager;
import com.minovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.minovan.shoppingguide.util.display.DimenUtil;
import com.minovan.shoppingguide.util.common.LogUtil;
import com.minovan.shoppingguide.util.net.NetSettingUtils;
import com.minovan.shoppingguide.util.stat.PageNameTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View
        .OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * Static, so there is one value for all instances. inflateContentView sets it and
     * onDestroyView clears it, and it is null outside that span.
     */
    public static AppBarLayout appBarLayout;

    public static SwipeToLoadLayout swipeToLoadLayout;

    public static CoordinatorLayout coordinatorLayout;


    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    // 顶部工具栏
    private LinearLayout topBaseLayout;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private CustomTabLayout tabLayout;

    /**
     * Static, so a second instance's initPresenter replaces the presenter used by every instance.
     * lazyLoad, onNewIntent and onRefresh dereference it, so initPresenter must have run first.
     */
    private static IndexNinePresenter mPresenter;

    /**
     * Holds the last verticalOffset reported by the app bar. It is 0 when the bar is fully
     * expanded and negative while it is collapsed.
     */
    public static int scrollOffset = 0;

    /**
     * Set in initView and read through the static getters below. The getters return null before
     * initView and after onDestroyView.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout toTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;

    /**
     * Holds the URL from the most recent push intent. It is handed straight to the presenter in
     * onNewIntent.
     */
    private String targetUrl = "";
    private boolean jumpPending = false;

    /**
     * Stores the tag under the key "tag" in the arguments bundle. The platform keeps those
     * arguments across fragment re-creation.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only keyCode decides the result: it is true for every key except back.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /**
     * A tap on the "go to settings" text in the error layout opens the system network settings
     * from the host activity.
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtils.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs super first, then unbinds the annotated fields, then nulls every static view and the
     * presenter. Without this, class-level references would keep the destroyed view hierarchy
     * alive after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        appBarLayout = null;
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        mPresenter = null;
        floatBtnLayout = null;
        floatBtnNumLayout = toTopLayout = null;
        currentNumText = totalNumText = null;
    }

    /**
     * Each time the page becomes visible, it is logged to page statistics with an empty page name.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // 页面日志统计
        PageNameTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFirstLoad) {
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Inflates the layout into rootView without attaching it to the container. It then captures
     * the three scrolling containers that initView and the presenter getters rely on.
     */
    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new,
                container, false);

        // 顶部工具栏
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // Top padding equal to the status bar height pushes the toolbar below the status bar. For
        // example, a 72 px status bar starts the toolbar content 72 px down.
        int statusBarH = DimenUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusBarH, 0, 0);

        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Depends on indicatorBase already being bound and on appBarLayout and swipeToLoadLayout
     * already being set by inflateContentView.
     */
    @Override
    protected void initView() {
        // 通过代码向父布局中添加 View
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));

        // The tab layout exists only after the inflated indicator layout has been added, so it is
        // looked up inside indicatorBase rather than in rootView.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        // 设置 tab 的文字大小
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled. The offset listener below turns it on once the app bar reports
        // an expanded position.
        swipeToLoadLayout.setRefreshEnabled(false);

        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 仅在顶部完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
                // For example, collapsing the bar by 120 px gives -120 and disables
                // pull-to-refresh. Returning to 0 enables it again, so a downward drag scrolls the
                // list instead of refreshing.
                if (scrollOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared must be true before lazyLoad, or its guard returns without loading.
        isPrepared = true;
        lazyLoad();
        setNetErrorListener();
    }

    @Override
    public void initPresenter() {
        mPresenter = new IndexNinePresenter(this);
    }

    /**
     * Acts only when both the INTENT_FROM_TYPE string and the intentBean extra are present. If
     * either is null, nothing happens apart from logging.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean dataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && dataBean != null) {
            targetUrl = dataBean.getUrl();

            jumpPending = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + targetUrl);

            if (jumpPending) {
                // The jump is issued at once through the presenter, and the pending flag is reset
                // right after.
                mPresenter.jumpToPage(targetUrl);
                jumpPending = false;
            }
        }
    }

    /**
     * Loads only when the page is both visible and prepared. Even then, it requests only while the
     * pager has no adapter, so once an adapter is attached, later calls do nothing.
     */
    @Override
    protected void lazyLoad() {
        // 仅在可见且视图已初始化时加载
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // Any exception thrown while checking the adapter or requesting data is caught and not
        // acted on.
        try {

            if (viewpager.getAdapter() == null) {
                mPresenter.requestData(70002);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the activity field held by the base fragment, not getActivity().
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * The child fragment manager is used, so pager pages are owned by this fragment rather than by
     * the host activity.
     */
    @Override
    public android.support.v4.app.FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Called by swipeToLoadLayout only while refresh is enabled, which is when the app bar is
     * fully expanded.
     */
    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }
}
