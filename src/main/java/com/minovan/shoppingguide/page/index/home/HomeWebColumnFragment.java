/*
 * A home tab page that shows a web column in an ExtendedWebView inside a pull-to-refresh layout
 * and leaves loading to HomeWebColumnPresenter, which reaches the views through the
 * IHomeWebColumnView getters. initView reads the page parameter, registers the refresh listener
 * and calls presenter.init. lazyLoad then calls loadPage the first time the page is both prepared
 * and visible. isDataLoaded stops later visits from reloading until the view is destroyed, while
 * pull-to-refresh always reloads.
 */
package com.minovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.minovan.shoppingguide.page.index.home.presenter.IHomeWebColumnPresenter;
import com.minovan.shoppingguide.page.index.home.view.ExtendedWebView;
import com.minovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.minovan.shoppingguide.util.net.NetSettingUtils;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IHomeWebColumnView {

    private IHomeWebColumnPresenter presenter;
    /**
     * Becomes true after the first loadPage for the current view and is reset in onDestroyView.
     */
    private boolean isDataLoaded = false;
    /**
     * Appending "" turns null into the text "null", so a null pageParam1 reaches getPageParam as
     * "null" rather than null. Of these keys, only PAGE_STR_PARAM1 is read back in this class.
     */
    public static HomeWebColumnFragment newInstance(String pageName, String pageParam1, int index) {
        Bundle b = new Bundle();
        b.putString("page_name", pageName + "");
        b.putString("PAGE_STR_PARAM1", pageParam1 + "");
        b.putInt("page_index", index);
        HomeWebColumnFragment f = new HomeWebColumnFragment();
        f.setArguments(b);
        return f;
    }

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;

    // 网络连接失败
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    // 跳转首页返回按钮
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    /**
     * Set in initView; it stays null before that, or if reading the arguments throws.
     */
    String pageParam;

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorView() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * 点击跳转到网络设置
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
    protected void inflateContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, viewGroup, false);
    }

    @Override
    protected void initView() {
        // If the arguments are missing, the exception is caught and pageParam stays null.
        try {
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // presenter.init runs after initPresenter has created the presenter and before lazyLoad
        // may call loadPage.
        presenter.init();
        // 跳转首页返回按钮设“空”
        linear_left_back.setVisibility(View.INVISIBLE);
        isPrepared = true;
        lazyLoad();
        setNetErrorListener();
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            try{
                // Hides the home screen's floating controls while this page is shown. Any
                // exception is ignored, so the page load below still runs.
                IndexHomeNewFragment.getDragFloatBase().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            }catch (Exception e){
            }
            // Example: the first visible lazyLoad loads the page and sets the flag; a later visit
            // with the same view skips loadPage.
            if (!isDataLoaded) {
                presenter.loadPage();
                isDataLoaded = true;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Unlike lazyLoad, this ignores isDataLoaded and reloads every time.
        presenter.loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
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
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The reset makes a recreated view load its page again on the next lazyLoad.
        isDataLoaded = false;
    }
}
