/*
 * Screen that lays out a collection list and hands its views to a FavoritePresenter through the
 * FavoriteView getters, so the presenter can update the manage, invalid, select-all, list,
 * loading, error and not-logged-in parts. inflateContentView builds the layout and pads the header
 * by the status bar height, and ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView. initView wires pull-to-refresh, clears the title, then calls presenter init and a
 * first load with code 70002. Once isPrepared is set, each onVisible reloads with code 70001, runs
 * a one-time login check and tracks the page; onRefresh reloads with the same code.
 */
package com.minovan.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.favorite.FavoriteView;
import com.minovan.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.minovan.shoppingguide.page.favorite.presenter.FavoritePresenterImpl;
import com.minovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.minovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.minovan.shoppingguide.util.display.DimenUtil;
import com.minovan.shoppingguide.util.common.LogUtil;
import com.minovan.shoppingguide.util.common.LoginUtil;
import com.minovan.shoppingguide.util.stat.PageNameTracker;

import io.reactivex.disposables.CompositeDisposable;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, FavoriteView {

    /**
     * Starts as a placeholder and is replaced with an empty string in initView before it is shown
     * in the header.
     */
    private String title = "Title";

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    /**
     * 管理
     */
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    /**
     * 失效
     */
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    /**
     * 全选 / 删除
     */
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    com.aspsine.swipetoloadlayout.SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Looked up by hand from rootView in inflateContentView rather than bound, so
     * ButterKnife.unbind does not clear it.
     */
    private LinearLayout linearTopBase;

    /**
     * Created anew each time inflateContentView runs; it is protected so subclasses can reach it.
     */
    protected CompositeDisposable disposables;

    /**
     * Assigned only in initPresenter. initView, onVisible and onRefresh call it without a null
     * check, so initPresenter must have run before any of them.
     */
    private FavoritePresenter presenter;

    /**
     * Stores tag in the arguments Bundle, so the value survives the system recreating the fragment
     * through its no-argument constructor.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the tree is not added to container here; it is kept in the
        // inherited rootView field.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new CompositeDisposable();

        linearTopBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // The top padding equals whatever DimenUtil.getStatusBarHeight returns. This keeps the
        // header below the status bar; a height of 24 gives top padding 24 and zero on the other
        // sides.
        int topPadding = DimenUtil.getStatusBarHeight();
        linearTopBase.setPadding(0, topPadding, 0, 0);
    }

    @Override
    protected void initView() {
        // isPrepared gates onVisible, onInvisible and lazyLoad, so visibility callbacks that
        // arrive before this point do nothing.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);

        // init runs before the first loadData. This first load passes 70002, while the later
        // reloads in onVisible and onRefresh pass 70001.
        presenter.init();
        presenter.loadData(70002);

        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter reads the screen's views through the
        // FavoriteView getters below.
        presenter = new FavoritePresenterImpl(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible after initView, the list is reloaded, the login
        // check runs and the page is tracked with an empty page name.
        if (isPrepared) {
            presenter.loadData(70001);
            LogUtil.log("IndexPersonalFragment-onVisible->");

            checkLoginAndRedirect();

            PageNameTracker.trackPage(getContext(), "");
        }
    }

    /**
     * Set on the first check whatever the outcome, so the login page opens at most once per
     * fragment instance; a user who logs out later is not redirected again.
     */
    private boolean loginPromptShown = false;

    // Opens the login page once if the user is not logged in
    private void checkLoginAndRedirect() {
        if (!loginPromptShown) {
            // UserLoginActivity is started from the hosting activity only when LoginUtil reports
            // that the user is not logged in.
            if (!LoginUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPromptShown = true;
            } else {
                loginPromptShown = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only logs; nothing else happens when the fragment is hidden.
        if (isPrepared) {
            LogUtil.log("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {
        }
        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        // When both flags are set, the only effect is assigning isVisibleToUser again; the data
        // loads themselves happen in initView and onVisible.
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, so the @Bind fields stay null until
        // super.onCreateView has returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so presenter calls to the getters after this return
        // null.
        ButterKnife.unbind(this);
    }

    /**
     * Overrides the base hook with no action, so new intents are ignored here.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    ///*******************************实现 FavoriteView 接口***********************************///

    /**
     * 获取Activity
     */
    @Override
    public Activity getCurrentActivity() {
        // Like Fragment.getActivity, this returns null while the fragment is not attached to an
        // activity.
        return getActivity();
    }

    /**
     * 管理
     */
    @Override
    public LinearLayout getLinearCollectManage() {
        // This getter and the ones below return the bound field as it is, so each yields null
        // before binding and after onDestroyView.
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    /**
     * 失效
     */
    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    /**
     * 全选/删除
     */
    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    /**
     * The list and refresh container also go to the presenter; this class itself only sets the
     * refresh listener, in initView.
     */
    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public com.aspsine.swipetoloadlayout.SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * Only the not-logged-in container is exposed; the btn_to_login view inside it has no getter.
     */
    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public void onClick(View v) {
        // No id has its own case, so every click falls to the default branch and nothing happens.
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same load code as onVisible.
        presenter.loadData(70001);
    }
}
