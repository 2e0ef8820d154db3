/*
 * Drives the shopping guide's home screen: a status-bar-padded header, a tab strip over a
 * swipeable pager, a category grid that pops up, a floating ad and a network-error panel.
 * inflateContentView stores many views in static fields so static helpers such as
 * toggleCategoryPop and handleBackKey, and other classes using the static getters, can reach them
 * without an instance. The annotated fields are filled by ButterKnife in onCreateView. initView
 * then wires the click handlers and starts the HomePresenter loads. The presenter, created in
 * initPresenter, reads the views back through the IndexHomeView getters. onDestroyView nulls the
 * static views and the presenter.
 */
package com.minovan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.core.state.ListStateManager;
import com.minovan.shoppingguide.page.index.home.presenter.HomePresenter;
import com.minovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.minovan.shoppingguide.page.personal.msg.MessageActivity;
import com.minovan.shoppingguide.page.point.SignInActivity;
import com.minovan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.minovan.shoppingguide.ui.widget.HackyViewPager;
import com.minovan.shoppingguide.ui.widget.MyGridView;
import com.minovan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.minovan.shoppingguide.util.display.DimenUtil;
import com.minovan.shoppingguide.util.common.LogUtil;
import com.minovan.shoppingguide.util.common.LoginUtil;
import com.minovan.shoppingguide.util.net.NetSettingUtils;
import com.minovan.shoppingguide.util.stat.PageNameTracker;
import com.minovan.shoppingguide.util.stat.event.point.EventTracker;
import com.minovan.shoppingguide.util.stat.event.point.StatEventBuilder;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Acts as the click listener for the search, sign-in and message header views, and as the
 * IndexHomeView that HomePresenter queries for its views.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

  /**
   * Notified with true in onVisible and false in onInvisible, but only when it is non-null.
   */
  private OnVisibilityListener listener;
  // 首页主View
  private LinearLayout topBase;
  /**
   * These background views are static, so the static getters can hand them out. They are assigned
   * in inflateContentView and set to null in onDestroyView.
   */
  public static View allBacBanner, allBacNor, allBacNor1, allBacNor2;
  public static View getAllBacBanner() {
    return allBacBanner;
  }
  public static View getAllBacNor() {
    return allBacNor;
  }
  /**
   * 甄选标题栏
   */
  public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
  /**
   * Returns null before inflateContentView has run and after onDestroyView.
   */
  public static View getPickFixationBase1() {
    return pickFixationBase1;
  }
  public static View getPickFixationBase2() {
    return pickFixationBase2;
  }

  @Bind(R.id.linear_index_home_search_base) LinearLayout linear_index_home_search_base;       // 顶部搜索View
  @Bind(R.id.tv_index_home_search_recommend) TextView tv_index_home_search_recommend;

  @Bind(R.id.relative_index_home_sign_base) RelativeLayout relative_index_home_sign_base;     // 右上角签到和消息View
  @Bind(R.id.linear_index_home_not_sign_base) LinearLayout linear_index_home_not_sign_base;   //右上角签到按钮
  @Bind(R.id.img_index_home_not_sign_pic) ImageView img_index_home_not_sign_pic;
  @Bind(R.id.tv_index_home_not_sign_remind) TextView tv_index_home_not_sign_remind;
  @Bind(R.id.linear_index_home_sign_base) LinearLayout linear_index_home_sign_base;//右上角签到按钮
  @Bind(R.id.gf_index_home_sign_pic) GifView gf_index_home_sign_pic;
  @Bind(R.id.v_p_holder) View v_p_holder;
  @Bind(R.id.linear_index_home_msg_base) LinearLayout linear_index_home_msg_base;           // 右上角消息
  @Bind(R.id.v_index_home_msg_point) View v_index_home_msg_point;
  
  @Bind(R.id.index_home_strategy_base) LinearLayout index_home_strategy_base;
  @Bind(R.id.linear_index_home_strategy_btn) LinearLayout linear_index_home_strategy_btn;

  /**
   * Looked up from the root view by the same ID as the bound field index_home_strategy_base.
   * getStrategyBaseView and getStrategyBase return this static copy.
   */
  private static LinearLayout strategyBase;
  private CustomTabLayout tabLayout;
  /**
   * Static so that toggleCategoryPop, selectPage and onNewIntent, and other classes, can change
   * pages.
   */
  public static HackyViewPager viewPager;

  @Bind(R.id.frame_index_home_tab_base) FrameLayout frame_index_home_tab_base;         // Tab
  @Bind(R.id.tv_index_home_pick_fixation1) TextView tv_index_home_pick_fixation1;         // 顶部悬浮TabItem
  @Bind(R.id.tv_index_home_pick_fixation2) TextView tv_index_home_pick_fixation2;
  @Bind(R.id.tv_index_home_pick_fixation) TextView tv_index_home_pick_fixation;
  @Bind(R.id.linear_index_home_pick_fixation_base) LinearLayout linear_index_home_pick_fixation_base;

  @Bind(R.id.linear_index_home_category_pick_open) LinearLayout linear_index_home_category_pick_open;

  private static MyGridView categoryGrid;           // 分类GridView
  private static LinearLayout categoryPopBase, categoryPickRemind;           // Pop基础View
  private static ImageView categoryPickIcon;
  private static View categoryPopClose, lineSnapTop, lineSnapBottom;

  /**
   * 0 means the category pop is closed and 1 means it is open. The open button's handler does
   * nothing for any other value.
   */
  private static int categoryPopState;                      // 分类弹出动画状态
  /**
   * Mirrors the show argument of the last toggleCategoryPop call, even when closing did nothing
   * because the pop was already hidden.
   */
  public static boolean categoryShowing = false;
  public static boolean loaded = false;
  /**
   * Holds the most recently loaded show or dismiss animation, which is replaced on every toggle.
   */
  private static Animation animation;

  public static View getStrategyBase() {
    return strategyBase;
  }

  @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
  @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
  @Bind(R.id.btn_net_error_reload) Button btnErrorReload;

  // ================================================ 浮层广告 =================================
  // ================================================ 浮层广告 =================================
  // ================================================ 浮层广告 =================================
  static LinearLayout dragFloatBase;
  @Bind(R.id.linear_float_close) LinearLayout linearFloatClose;
  /**
   * Assigned in onCreateView rather than in inflateContentView. It gets a 10dp right margin there.
   */
  public static LinearLayout floatBase;
  @Bind(R.id.image_float_index_ad)
  SuperDraweeView imageFloatContent;

  private static RelativeLayout floatBtnBase;
  private static TextView floatNumCurrent, floatNumTotal;
  private static LinearLayout floatNumBase, floatToTopBase;

  public static View getLineSnapTop() {
    return lineSnapTop;
  }
  public static View getLineSnapBottom() {
    return lineSnapBottom;
  }

  public static LinearLayout getDragFloatBase() {
    return dragFloatBase;
  }
  public static RelativeLayout getFloatBtnBase() {
    return floatBtnBase;
  }
  public static LinearLayout getFloatNumBase() {
    return floatNumBase;
  }
  public static TextView getFloatNumCurrent() {
    return floatNumCurrent;
  }
  public static TextView getFloatNumTotal() {
    return floatNumTotal;
  }
  public static LinearLayout getFloatToTopBase() {
    return floatToTopBase;
  }

  /**
   * Shared statically so refreshHome can reach it. It is created in initPresenter and nulled in
   * onDestroyView.
   */
  private static HomePresenter presenter;

  public static IndexHomeNewFragment newInstance(String tag) {
    // The tag is stored in the arguments under the key "tag". Arguments survive the fragment being
    // recreated.
    Bundle args = new Bundle();
    args.putString("tag", tag);
    IndexHomeNewFragment fragment = new IndexHomeNewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Delegates to the presenter of the live instance. The presenter field is null after
   * onDestroyView.
   */
  public static void refreshHome() {
    presenter.refresh();
  }

  // 返回键：分类浮层显示时关闭浮层
  public static boolean handleBackKey(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (categoryPopBase.isShown()) {
        toggleCategoryPop(false);
      } else {
        return false;
      }
    }
    return true;
  }

  /**
   * Showing makes the second overlay opaque, swaps the icon to its close form, reveals the pop and
   * animates the grid in. Hiding always resets the icon, but it runs the dismiss animation and
   * sets the state to 0 only if the pop is currently shown. The pop base is set to GONE when the
   * animation ends, not right away. `activity` must be a static field, because this method is
   * static.
   */
  private static void toggleCategoryPop(boolean show) {
    categoryShowing = show;
    if (show) {
      setNor2Alpha(1f);
      categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
      categoryPopBase.setVisibility(View.VISIBLE);
      animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
      categoryGrid.startAnimation(animation);

      categoryPickRemind.setVisibility(View.VISIBLE);

      categoryPopState = 1;
      // While the pop is open, the floating buttons and the draggable ad are hidden. Closing
      // brings back only the draggable ad.
      floatBtnBase.setVisibility(View.INVISIBLE);
      dragFloatBase.setVisibility(View.GONE);
    } else {
      categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
      if (categoryPopBase.isShown()) {
        setNor2Alpha(0f);
        dragFloatBase.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
        categoryGrid.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            categoryPickRemind.setVisibility(View.GONE);
          }
          @Override
          public void onAnimationEnd(Animation animation) {
            // Re-enables clicks on the close area only after the dismiss animation has finished.
            categoryPopClose.setClickable(true);
            categoryPopBase.setVisibility(View.GONE);
          }
          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
        // The state is reset before the animation ends. Another tap on the open button during the
        // dismiss therefore starts opening again.
        categoryPopState = 0;
      }
    }
  }

  /**
   * Fades the first overlay pair, allBacNor1 and pickFixationBase3, together. Exactly 1 also shows
   * them and exactly 0 also hides them (GONE). Any other value, such as 0.5, changes only the
   * transparency and keeps the current visibility.
   */
  private static void setNor1Alpha(float alpha) {
    try {
      if (alpha == 1f) {
        allBacNor1.setVisibility(View.VISIBLE);
        pickFixationBase3.setVisibility(View.VISIBLE);
      } else if (alpha == 0f) {
        allBacNor1.setVisibility(View.GONE);
        pickFixationBase3.setVisibility(View.GONE);
      }
      allBacNor1.setAlpha(alpha);
      pickFixationBase3.setAlpha(alpha);
    } catch (Exception e) {
    }
  }

  /**
   * Same rule as setNor1Alpha, applied to allBacNor2 and pickFixationBase4. This pair is driven by
   * the category pop rather than by the pager.
   */
  private static void setNor2Alpha(float alpha) {
    try {
      if (alpha == 1f) {
        allBacNor2.setVisibility(View.VISIBLE);
        pickFixationBase4.setVisibility(View.VISIBLE);
      } else if (alpha == 0f) {
        allBacNor2.setVisibility(View.GONE);
        pickFixationBase4.setVisibility(View.GONE);
      }
      allBacNor2.setAlpha(alpha);
      pickFixationBase4.setAlpha(alpha);
    } catch (Exception e) {
    }
  }

  @Override
  protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The root view is stored in the inherited rootView field. Inflating with attachToRoot false
    // leaves adding it to the container to the caller.
    rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
    topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
    int statusBarHeight = DimenUtil.getStatusBarHeight();
    // Top padding equal to the status bar height keeps the header from drawing under the status
    // bar.
    topBase.setPadding(0, statusBarHeight, 0, 0);
    allBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
    allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
    allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
    allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

    pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
    pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
    pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
    pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
    // Both overlay pairs start hidden, at alpha 0 and GONE. Later calls then fade them in from
    // that state.
    setNor1Alpha(0f);
    setNor2Alpha(0f);
    lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
    lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
    strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
    categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
    categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
    categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
    viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

    categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
    categoryPickIcon = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

    floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
    floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
    floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
    floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
    floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    dragFloatBase = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
  }

  @Override
  protected void initView() {
    // 初始化Tab
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    // The tab layout is inflated into the tab frame without attaching, added explicitly, and then
    // found inside the frame.
    View tabView = inflater.inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false);
    frame_index_home_tab_base.addView(tabView);
    tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
    tabLayout.setTabTextSize(14f, 14f);
    // The negative offset of 28dp is passed to setScrollOffset.
    int offset = -DimenUtil.dpToPx(28.0);
    tabLayout.setScrollOffset(offset);

    // Starts the home data, hot words, category and floating ad loads. The presenter fills the
    // views through the getters below.
    presenter.refresh();
    presenter.loadHotWords();
    presenter.loadCategory();
    presenter.loadFloatAd();

    linear_index_home_search_base.setOnClickListener(this);
    relative_index_home_sign_base.setOnClickListener(this);
    linear_index_home_msg_base.setOnClickListener(this);

    categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
    // The pop starts in the closed state, matching the closed-style icon set just above.
    categoryPopState = 0;

    // Tapping either the close area or the pop background closes the pop.
    categoryPopClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleCategoryPop(false);
      }
    });
    categoryPopBase.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleCategoryPop(false);
      }
    });

    // 打开、关闭分类浮层
    linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opening rebuilds the grid through the presenter each time before showing it. Closing
        // also clears the pager's focusability.
        if (categoryPopState == 0) {
          initCategoryGrid();
          toggleCategoryPop(true);
        } else if (categoryPopState == 1) {
          toggleCategoryPop(false);
          viewPager.setFocusable(false);
        }
      }
    });

    // 主页横向滑动改变顶部悬浮标题栏
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Page 0 gets full white text and the first overlay hidden. Any other page, for example
        // page 2, gets 70% white text and the overlay shown at full opacity.
        if (position == 0) {
          tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
          setNor1Alpha(0f);
        } else {
          tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
          setNor1Alpha(1f);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Scrolls the tab strip back to its start and goes to page 0. selectPage also closes the
        // category pop.
        tabLayout.scrollTo(0, 0);
        selectPage(0);
      }
    });

    /**
     * Gif图
     */
    gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

    setNetSettingClick();

  }

  /**
   * 跳转至手机网络设置界面
   */
  public void setNetSettingClick() {
    tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NetSettingUtils.openNetSetting(getActivity());
      }
    });
  }

  @Override
  protected void lazyLoad() {
  }

  @Override
  protected void onVisible() {
    super.onVisible();

    PageNameTracker.trackPage(getAppContext(), "");
    try {
      presenter.resume();
      presenter.startAutoRefresh();
    } catch (Exception e) {
    }
    if (listener != null) {
      listener.onVisibilityChanged(true);
    }
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (listener != null) {
      listener.onVisibilityChanged(false);
    }
    try {
      presenter.stopAutoRefresh();
    } catch (Exception e) {
    }
    if (isDebug) {
      LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    floatBase = (LinearLayout) view.findViewById(R.id.linear_float_base);
    ViewGroup.LayoutParams params = floatBase.getLayoutParams();
    // With no layout params, wrap_content in both directions is used as the starting point.
    if (params == null) {
      params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    ViewGroup.MarginLayoutParams marginParams;
    if (params instanceof ViewGroup.MarginLayoutParams) {
      marginParams = (ViewGroup.MarginLayoutParams) params;
      // Editing the existing margin params in place keeps their other margins. The copied params
      // below have every margin except the right one set to 0.
      marginParams.rightMargin = DimenUtil.dpToPx(10.0);
    } else {
      marginParams = new ViewGroup.MarginLayoutParams(params);
      marginParams.setMargins(0, 0, DimenUtil.dpToPx(10.0), 0);
    }
    floatBase.setLayoutParams(marginParams);
    return view;
  }

  // 浮层广告
  @Override
  public LinearLayout getFloatBase() {
    return floatBase;
  }
  @Override
  public LinearLayout getFloatCloseBase() {
    return linearFloatClose;
  }
  @Override
  public SuperDraweeView getFloatContentView() {
    return imageFloatContent;
  }

  @Override
  public void onDestroyView() {
    // Besides unbinding, this resets the list state tag to "-1" and loaded to false. It then nulls
    // every static view and the presenter. Static getters and static helpers see null until the
    // layout is inflated again.
    super.onDestroyView();
    ButterKnife.unbind(this);
    ListStateManager.setTag("-1");
    loaded = false;
    allBacBanner = allBacNor = allBacNor1 = allBacNor2 = categoryPopClose = lineSnapTop = lineSnapBottom = null;
    pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
    strategyBase = categoryPopBase = categoryPickRemind = dragFloatBase = floatBase = floatNumBase = floatToTopBase = null;
    viewPager = null;
    categoryGrid = null;
    categoryPickIcon = null;
    floatBtnBase = null;
    floatNumCurrent = floatNumTotal = null;
    presenter = null;
  }

  @Override
  public void initPresenter() {
    presenter = new HomePresenter(this);
  }

  @Override
  public void onNewIntent(Intent intent) {
    LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
    String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
    IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
    LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
    if (intent_from_type != null && intentBean != null) {
      int type = intentBean.getType();
      if (type == 6) {
        String link = intentBean.getUrl();
        // 1、关闭分类弹出
        toggleCategoryPop(false);
        // 2、跳转至目标页
        presenter.openUrl(link);
      } else if (type == 13) {
        // 跳至首页第0页
        viewPager.setCurrentItem(0, false);
        presenter.getPage(0).onNewIntent(intent);
      }
    }

  }

  /**
   * Tab切换
   */
  private void selectPage(int position) {
    toggleCategoryPop(false);
    viewPager.setCurrentItem(position, true);
  }

  /**
   * The presenter prepares the grid's categories. A tapped grid item's position is used directly
   * as the pager page, so item 3 selects page 3.
   */
  private void initCategoryGrid() {
    presenter.prepareCategory();
    categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPage(position);
        floatBtnBase.setVisibility(View.INVISIBLE);
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.linear_index_home_search_base:
        onSearchClick();
        break;
      case R.id.relative_index_home_sign_base:
        onSignClick();
        break;
      case R.id.linear_index_home_msg_base:
        onMsgClick();
        break;
    }
  }

  /**
   * 打开搜索页面
   */
  private void onSearchClick() {
    toggleCategoryPop(false);
    presenter.openSearch();
  }
  /**
   * 消息页面
   */
  private void onMsgClick() {
    toggleCategoryPop(false);
    // 消息按钮
    StatEventBuilder message = new StatEventBuilder();
    message.setEventType("click");
    message.setEventName("");
    message.setPageName("");
    message.setEventSource("normal");
    EventTracker.onEvent(getActivity().getApplicationContext(), message.getEventType(), message.getEventName(), message.getPageName(), message.getEventSource(), message.getEventExtra());
    String eventRoute = EventTracker.buildEventRoute(false, message.getPageName(), message.getEventName());
    // 消息列表
    if (LoginUtil.isLoggedIn(getAppContext())) {
      Intent intentMsg = new Intent(getAppContext(), MessageActivity.class);
      IntentDataBean intentMsgBean = new IntentDataBean();
      intentMsgBean.setEventRoute(eventRoute);
      Bundle bundleMsg = new Bundle();
      bundleMsg.putSerializable("intentBean", intentMsgBean);
      intentMsg.putExtras(bundleMsg);
      activity.startActivity(intentMsg);
    } else {
      Intent intentLogin = new Intent(getAppContext(), UserLoginActivity.class);
      activity.startActivity(intentLogin);
    }
  }
  /**
   * 签到页面
   */
  private void onSignClick() {
    toggleCategoryPop(false);
    // 签到按钮
    StatEventBuilder sign = new StatEventBuilder();
    sign.setEventType("click");
    sign.setEventName("");
    sign.setPageName("");
    sign.setEventSource("normal");
    EventTracker.onEvent(getActivity().getApplicationContext(), sign.getEventType(), sign.getEventName(), sign.getPageName(), sign.getEventSource(), sign.getEventExtra());
    String eventRoute = EventTracker.buildEventRoute(false, sign.getPageName(), sign.getEventName());
    // 签到界面
    if (LoginUtil.isLoggedIn(getAppContext())) {
      Intent intentSign = new Intent(getAppContext(), SignInActivity.class);
      IntentDataBean intentSignBean = new IntentDataBean();
      intentSignBean.setEventRoute(eventRoute);
      Bundle bundleSign = new Bundle();
      bundleSign.putSerializable("intentBean", intentSignBean);
      intentSign.putExtras(bundleSign);
      activity.startActivity(intentSign);
    } else {
      Intent intentLogin = new Intent(getAppContext(), UserLoginActivity.class);
      activity.startActivity(intentLogin);
    }
  }

  /**
   * Receives the visibility changes forwarded from onVisible and onInvisible.
   */
  public interface OnVisibilityListener {

    void onVisibilityChanged(boolean isVisible);
  }

  @Override
  public TextView getSearchRecommendView() {
    return tv_index_home_search_recommend;
  }

  @Override
  public RelativeLayout getSignBaseView() {
    return relative_index_home_sign_base;
  }

  @Override
  public LinearLayout getNotSignBase() {
    return linear_index_home_not_sign_base;
  }

  @Override
  public LinearLayout getSignBase() {
    return linear_index_home_sign_base;
  }

  @Override
  public View getPlaceholderView() {
    // v_p_holder is returned as a plain View, just as it was bound.
    return v_p_holder;
  }

  @Override
  public View getMsgPointView() {
    return v_index_home_msg_point;
  }

  @Override
  public LinearLayout getStrategyBaseView() {
    return strategyBase;
  }

  @Override
  public LinearLayout getStrategyBtn() {
    return linear_index_home_strategy_btn;
  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  public Fragment getFragment() {
    return this;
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
  public MyGridView getCategoryGrid() {
    return categoryGrid;
  }

  @Override
  public LinearLayout getErrorReloadBase() {
    return linearErrorReload;
  }
}
