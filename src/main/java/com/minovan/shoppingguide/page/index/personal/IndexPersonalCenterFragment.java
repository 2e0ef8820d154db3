/*
 * Shows the personal center page. It inflates the layout, sets the height of two top views and
 * binds thirty widgets through ButterKnife, then exposes each widget to the presenter through the
 * PersonalCenterView getters. This class itself only handles setup, fading on scroll and the
 * settings click. initPresenter has to run before initView, because initView calls
 * presenter.initPage, and initView then sets isPrepared, which gates the refresh in onVisible.
 * ButterKnife fills the fields in onCreateView and clears them in onDestroyView, so every getter
 * returns null outside that span.
 */
package com.minovan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.minovan.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.minovan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.minovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.minovan.shoppingguide.ui.widget.MyGridView;
import com.minovan.shoppingguide.ui.widget.NotifyingScrollView;
import com.minovan.shoppingguide.util.display.DimenUtil;
import com.minovan.shoppingguide.util.ScrollFadeUtil;
import com.minovan.shoppingguide.util.stat.PageNameTracker;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页个人中心 Fragment
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {

    /* ********************************************逻辑相关******************************************** */
    private IndexPersonalCenterPresenter presenter;

    /* ********************************************控件相关******************************************** */

    View topBaseView;
    View topBaseAltView;

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /* ********************************************系统接口******************************************** */
    // 静态工厂模式 - 获取 Fragment 对象
    public static IndexPersonalCenterFragment newInstance(String tag) {
        // The tag goes into the arguments Bundle under the key "tag". Fragment arguments are kept
        // when the system recreates the fragment, which a value set through a constructor would
        // not be.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalCenterFragment indexPersonalCenterFragment = new IndexPersonalCenterFragment();
        indexPersonalCenterFragment.setArguments(bundle);
        return indexPersonalCenterFragment;
    }

    /**
     * 创建与此 Fragment 关联的视图
     */
    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false. The container only supplies layout
        // parameters, and the view returned as rootView is attached by the fragment machinery.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int topHeight = DimenUtil.getTopBaseHeight();
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseAltView = rootView.findViewById(R.id.index_personal_top_base1);
        // Both views get the same height from DimenUtil.getTopBaseHeight, so the two top
        // backgrounds always line up.
        setTopBaseHeight(topHeight);
    }

    private void setTopBaseHeight(int height) {
        // Both views receive one shared LayoutParams instance, so a later change to one view's
        // params object also changes the other's.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        topBaseView.setLayoutParams(layoutParams);
        topBaseAltView.setLayoutParams(layoutParams);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // The settings row is the only view this class registers with itself as click listener,
        // and it is the only case handled in onClick.
        linear_personal_to_setting.setOnClickListener(this);
        presenter.initPage();
        bindScrollListener();
        // isPrepared is set only after the listeners and the presenter's first page setup are
        // done. Until then onVisible skips its refresh.
        isPrepared = true;
        lazyLoad();
    }

    private void bindScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // On every scroll change the new and old vertical offsets go to ScrollFadeUtil,
                // once for the top background and once for the title bar. topBaseAltView is never
                // passed there.
                ScrollFadeUtil.applyFade(getContext(), y, oldY, topBaseView);
                ScrollFadeUtil.applyFade(getContext(), y, oldY, linear_personal_title_base);
            }
        });
    }

    /* ********************************************逻辑相关******************************************** */
    /**
     * 创建管理类
     */
    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its PersonalCenterView, so it reaches the
        // widgets only through the getters at the end of this class.
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    /**
     * 从其他页面接收数据
     */
    @Override
    public void onNewIntent(Intent receivedIntent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A visibility change that arrives before initView has finished does nothing here. Once
        // prepared, each time the page becomes visible it first reloads data and then redraws, in
        // that order.
        if (isPrepared) {
            if (presenter != null) {
                presenter.refreshData();
                presenter.refreshViews();
            }
            PageNameTracker.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPrepared) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {

            }
        }
    }

    /**
     * onCreateView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view that the base class's onCreateView returns. The @Bind fields
        // are null until this line runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind runs after the base class's onDestroyView and nulls all thirty @Bind fields.
        ButterKnife.unbind(this);
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 个人中心设置
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
        }
    }

    private void openUserSetting() {
        // Opens UserSettingNewActivity through the host activity returned by getActivity.
        Intent intentUserSetting = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intentUserSetting);
    }

    /* ********************************************共有属性 - 方法******************************************** */

    /**
     * 判断除了返回键外的其他键值
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key code except KEYCODE_BACK. The event argument is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /* ********************************************实现的接口******************************************** */
    @Override
    public Activity getHostActivity() {
        // Returns the activity field held by the base fragment rather than calling getActivity.
        return activity;
    }

    @Override
    public android.support.v4.app.Fragment asSupportFragment() {
        // Lets code that only holds the PersonalCenterView interface use this object as a
        // support-library Fragment.
        return this;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsBaseLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityBaseLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsBaseLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
