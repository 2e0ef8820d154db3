/*
 * Drives the home category screen: a tab strip over a ViewPager of category pages, a search box, a
 * footprint button, a fold-out category grid, a floating ad and a reload area. Views arrive by two
 * paths: inflateContentView stores some in static fields for static helpers called from outside,
 * and ButterKnife fills the instance fields in onCreateView. A static IndexHomePresenter, created
 * in initPresenter, loads the data, and this class hands it views through the IndexHomeView
 * getters. The grid pop is shown and hidden through setTodayPopVisible, which keeps deployState in
 * step. onDestroyView clears the static references.
 */
package com.minovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.cache.prefs.CurrentCategoryPrefs;
import com.minovan.shoppingguide.model.db.Today_Classify;
import com.minovan.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;
import com.minovan.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.minovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.minovan.shoppingguide.ui.widget.DragFloatView;
import com.minovan.shoppingguide.ui.widget.HackyViewPager;
import com.minovan.shoppingguide.ui.widget.MyGridView;
import com.minovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.minovan.shoppingguide.util.stat.PageNameTracker;
import com.minovan.shoppingguide.util.display.DimenUtil;
import com.minovan.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.tracker.PageTracker;

import java.util.List;

/**
 * 首页 - 分类页面
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;//标题搜索按钮描述
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;//标题足迹按钮
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;//标题分类展开按钮
    @Bind(R.id.tab)
    FrameLayout tab;//商品分类标签列表容器
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;//标签页面容器
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    //------错误加载相关控件----
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    //------悬浮广告相关控件----
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;//悬浮广告父布局view
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//悬浮广告关闭按钮
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;//悬浮广告主图

    /**
     * Static so the static helpers (push jump, back key, pop toggle) can reach the views of the
     * most recently inflated instance, until its view is destroyed.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    private static LinearLayout linearFloatBtnToTop;//回到顶部悬浮按钮

    private static TextView tvTodayChoseType;//今日上新浮层选择分类标示
    private static View viewPopClose;//今日上新浮层关闭点击区域
    private static LinearLayout layoutTodayPop;//首页-今日上新浮层布局
    private static ImageView imgTodayDeploy;//首页-今日上新浮层展开按钮
    private static MyGridView gridTodayDeploy;//首页-今日上新浮层分类展示
    /**
     * Read only by the deploy button's click handler. It becomes 1 when the pop opens and 0 when a
     * shown pop closes.
     */
    private static int deployState;//首页-今日上新浮层展开状态 0-未展开，1-已展开
    private static RelativeLayout relativeFloatBtn;//本地跳转统计-悬浮controller
    private static LinearLayout linearFloatBtnNum;//本地跳转统计-剩余可跳转数量背景容器
    private static View viewCutLine;//画面-分割线
    private static LinearLayout linearTitleTodayNew;//今日上新分类浮层-标题区域父容器

    private static TextView tvFloatBtnNumCurrent;//当前可跳转数量
    private static TextView tvFloatBtnNumTotal;//总共可跳转数量

    private static Animation animDeployRotate;//首页-今日上新浮层展开按钮动画
    private static Animation animPopGrid;//首页-今日上新浮层显示动画
    private static Animation animPopLayoutDismiss;//首页-今日上新浮层父布局消失动画
    /**
     * Shared by every static helper. refreshFloatButton and reloadPresenter dereference it, so
     * they need an instance whose initPresenter has run and whose view has not been destroyed,
     * because onDestroyView sets it to null.
     */
    private static IndexHomePresenter presenter;

    /**
     * These getters hand out the static views of the most recently inflated layout. Each returns
     * null after onDestroyView.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static void refreshFloatButton() {
        presenter.refreshFloatButton();
    }

    /**
     * Repeats the title, float-button and category loads that initView starts, without loading the
     * floating ad.
     */
    public static void reloadPresenter() {
        presenter.loadTitleData();
        presenter.refreshFloatButton();
        presenter.refreshFloatButton();
        presenter.loadClassifyData();
    }

    /**
     * Told true from onVisible and false from onInvisible, and only when a listener is present.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visibility);
    }

    private VisibilityListener visibilityListener;


    /**
     * Recomputed on each jumpToPushedClassify call and reset to false in onDestroyView. It is true
     * only while the layout exists and IndexActivity has flagged a push jump.
     */
    public static boolean handlingPushJump = false;

    /**
     * Stores tag under the key "tag" in the arguments bundle, which Android keeps when the
     * fragment is re-created.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the ButterKnife binding, so only the static views are available here; they
        // keep pointing at this inflated layout until another instance inflates again or this
        // view is destroyed.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootViewTemp = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned root. initView relies on tab, linearTodayDeploy
        // and other bound fields, so it can only work once this bind has completed.
        ButterKnife.bind(this, rootViewTemp);//ButterKnife绑定
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return rootViewTemp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    protected void initView() {
        // Inflates the custom tab strip into the tab container and then finds the CustomTabLayout
        // inside it. tabLayout, and so getTabLayout, stays null until this runs.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        int scrollOff = -DimenUtil.dpToPx(28.0);
        tabLayout.setScrollOffset(scrollOff);
        // presenter is static and set by initPresenter, so these loads assume initPresenter has
        // already run for this instance.
        presenter.loadTitleData();
        presenter.refreshFloatButton();
        presenter.loadClassifyData();
        presenter.loadFloatAd();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);//足迹
        // deployState is static and onDestroyView leaves it alone, so it is reset here to start
        // each new view with the pop closed.
        deployState = 0;
        // Both the close strip and the pop layout itself dismiss the grid.
        // setTodayPopVisible(false) does nothing if the pop is already hidden.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTodayPopVisible(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTodayPopVisible(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setTodayPopVisible(true) calls reset on animDeployRotate before anything else,
                // so this load gives it a non-null animation on the first opening.
                animDeployRotate = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);//箭头旋转动画
                imgTodayDeploy.setAnimation(animDeployRotate);
                if (deployState == 0) {
                    //点击 - 展开
                    initGridClick();
                    setTodayPopVisible(true);
                } else if (deployState == 1) {
                    //点击 - 收起
                    setTodayPopVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        //ViewPager页面切换监听，根据当前页面设置精选标签颜色
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the page reached through linear_tab_pick, so that label takes the
                // highlight color only while page 0 is selected.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        //【今日上新】-精选
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start, then closes the pop and shows page 0.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

    }


    @Override
    public void initPresenter() {
        // Kept in a static field, so creating a second instance replaces the presenter used by
        // every static helper.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public MyGridView getGridTodayDeploy() {
        return gridTodayDeploy;
    }

    @Override
    public TextView getTvTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A page start is recorded on every visibility, while onInvisible records the end only
        // when isPrepared is set.
        PageTracker.onPageStart(getClass().getSimpleName() + "_" + "首页");
        PageNameTracker.trackPage(getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared) {
            PageTracker.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        CurrentCategoryPrefs.setCid("-1");
        // The push flag and static views are cleared so static calls made afterwards see null.
        // jumpToPushedClassify checks layoutTodayPop and then does nothing.
        handlingPushJump = false;
        viewPager = null;
        linearFloatBtnToTop = layoutTodayPop = linearFloatBtnNum = linearTitleTodayNew = null;
        tvTodayChoseType = tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        viewPopClose = viewCutLine = null;
        imgTodayDeploy = null;
        gridTodayDeploy = null;
        relativeFloatBtn = null;
        // deployState, the animations and tabLayout are not cleared here. initView resets
        // deployState on the next view.
        presenter = null;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * 推送跳转时，根据预设分类定位tabLayout页面
     */
    public static void jumpToPushedClassify() {
        // A push jump is handled only while a layout is alive. Otherwise IndexActivity.isPushJump
        // stays set, so a later call after inflation can still act on it.
        handlingPushJump = layoutTodayPop != null && IndexActivity.isPushJump;
        //是否由推送跳转
        if (handlingPushJump) {
            setTodayPopVisible(false);//关闭点击浮层
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;//跳转的页面
            // Finds the category whose cid, as a string, equals the saved one. With no match or an
            // empty list the pager goes to page 0, and with duplicate cids the last match wins.
            // Example: cids 3, 7, 12 with saved cid "7" give page 1.
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = CurrentCategoryPrefs.getCid();//获取预设分类
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(cid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Cleared so a later call does nothing until IndexActivity sets the flag again.
            IndexActivity.isPushJump = false;//跳转后，重置静态Boolean值
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    //选择推荐页面的实现
    private void selectPage(int index) {
        // index is a pager position. Grid item positions and the pick tab's 0 are passed straight
        // through, so grid order has to match page order.
        setTodayPopVisible(false);
        viewPager.setCurrentItem(index, true);
    }

    //返回键是否拦截处理
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Starts true, so any key other than back is reported as handled. For back, a showing pop
        // is closed and true is returned; otherwise false lets the caller handle back.
        // layoutTodayPop must be live, since it is null after onDestroyView.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果弹层已经展示
            if (layoutTodayPop.isShown()) {
                setTodayPopVisible(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public void onClick(View view) {
        // Only the search and footprint containers register this fragment as their listener. Any
        // other id falls through with no action.
        switch (view.getId()) {
            case R.id.linear_title_search_bac://搜索框点击
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }

    private void initGridClick() {
        presenter.initTodayPopGrid();
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {//为GridView设置监听器
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // Hides the float button after a grid pick, as opening the pop also does.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        // Logs the event and closes any open pop before the presenter opens search.
        PageTracker.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        setTodayPopVisible(false);
        presenter.toSearch();
    }

    private void onFootClick() {
        PageTracker.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        setTodayPopVisible(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 设置首页分类弹层是否可见
     *
     * @param visible true - 展示 false -关闭
     */
    private static void setTodayPopVisible(boolean visible) {
        // Opening needs animDeployRotate to be non-null, which the deploy click ensures, and the
        // static views to be live. It hides the float button and sets deployState to 1.
        if (visible) {
            animDeployRotate.reset();
            animDeployRotate = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);//箭头旋转动画
            imgTodayDeploy.startAnimation(animDeployRotate);
            layoutTodayPop.setVisibility(View.VISIBLE);
            animPopGrid = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(animPopGrid);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            deployState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            // Closing acts only when the pop is on screen, so a repeated close leaves deployState
            // and the animations alone.
            if (layoutTodayPop.isShown()) {
                animDeployRotate.reset();
                animDeployRotate = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);//箭头旋转动画
                imgTodayDeploy.startAnimation(animDeployRotate);
                animPopGrid = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(animPopGrid);
                animPopLayoutDismiss = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // Attached to the grid's dismiss animation. The chosen-type label hides as it
                // starts; when it ends, the pop layout is hidden and the close strip is made
                // clickable, while deployState has already gone to 0.
                animPopGrid.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }
                });
                deployState = 0;
            }
        }
    }


}
