/*
 * Host fragment that inflates a layout holding an app bar, a tab indicator and a view pager,
 * passes itself to a presenter as the IndexDdqNewView, and starts loading lazily once it is
 * prepared and visible. The floating-button views, the coordinator, the app bar and the latest
 * app-bar offset are kept in static fields. Each list fragment in the pager reaches them through
 * the static getters. onDestroyView nulls those view statics, so readers must expect null whenever
 * no host view exists.
 */
package com.minovan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.minovan.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.minovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.minovan.shoppingguide.ui.widget.HackyViewPager;
import com.minovan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.minovan.shoppingguide.util.stat.PageNameTracker;
import com.minovan.shoppingguide.util.common.LogUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Created in initPresenter with this fragment as its view; lazyLoad calls loadData on it.
     */
    private IndexDdqNewPresenter presenter;

    /**
     * These are static so that list fragments can read them through the getters below. They are
     * set in inflateContentView and nulled in onDestroyView, and a second inflating instance would
     * overwrite them.
     */
    private static RelativeLayout relativeFloatBtn; // 悬浮按钮布局
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop; // 悬浮按钮
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    /**
     * Last offset reported by the app bar: 0 when fully expanded and negative while it collapses,
     * for example -120 after it has scrolled 120 px up. IndexDdqNewListFragment reads this value
     * to decide whether a downward drag should reopen the bar.
     */
    public static int verticalOffset = 0;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout coordinatorLayout;

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    /**
     * Set in inflateContentView. initView attaches the offset listener to it, and list fragments
     * call setExpanded on it directly.
     */
    public static AppBarLayout appBarLayout;

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Puts the tag string into the arguments bundle under the key "tag", so the value survives
     * re-creation of the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        IndexDdqNewFragment f = new IndexDdqNewFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Returns false for the back key and true for every other key code; the event argument is not
     * read. For example, KEYCODE_BACK gives false and KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        boolean consumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                consumed = false;
                break;
            default:
                consumed = true;
                break;
        }
        return consumed;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (attachToRoot false) into the inherited rootView. The lookups
        // that follow fill the static fields by hand, because these views are not among the @Bind
        // fields.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // 悬浮按钮
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {

        // Copies every offset change into the static verticalOffset. The parameter shadows the
        // field, which is why the assignment is class-qualified.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                IndexDdqNewFragment.verticalOffset = verticalOffset;
            }
        });

        isPrepared = true; //标记已经出初始化完成。
        // lazyLoad needs both isPrepared and isVisibleToUser. Calling it right after the flag is
        // set covers a page that was already visible.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent data) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageNameTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the page is both visible and prepared and the pager still has no
        // adapter, so a page that is already filled is not reloaded on later calls. Any exception
        // is logged and swallowed.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    if (viewpager != null) {
                        presenter.loadData();
                    }
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the @Bind fields and then nulls every static view reference. From then on, the
        // getters here and in the list fragments return null.
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Returns the child fragment manager, so the pager's pages are nested under this fragment.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackgroundLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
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
}
