/*
 * Drives the personal-center tab of the home screen through a PersonalCenterView. initPage wires
 * the click handlers, shows a skeleton placeholder, draws from whatever data is held and starts a
 * network load. refreshData fetches the page bean with the user's token; on success it stores the
 * bean in the shared data field, then hides the skeleton and calls refreshViews. refreshViews
 * draws the user block only when the user is logged in and data exists, then the activity image
 * and three entry grids. Links configured on the server open through one shared listener that
 * picks the link by view id.
 */
package com.minovan.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.minovan.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;
import com.minovan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.minovan.shoppingguide.page.index.personal.PersonalCenterView;
import com.minovan.shoppingguide.page.index.personal.adapter.PersonalEntryGridAdapter;
import com.minovan.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.minovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.minovan.shoppingguide.page.point.SignInActivity;
import com.minovan.shoppingguide.ui.widget.MyGridView;
import com.minovan.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页个人中心: 登录信息、签到、积分、预估收益、订单/收藏/足迹入口、活动图与宫格
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {

    /**
     * Every widget is fetched through this view each time it is needed; none are cached here.
     */
    private final PersonalCenterView view;
    /**
     * The last page bean that came back with code 0 and a body. It is null until then, and a later
     * failed or non-zero load leaves it unchanged.
     */
    private PersonalCenterBean data;
    /**
     * Non-null only while the placeholder is on screen; hideSkeleton nulls it, so it is hidden at
     * most once.
     */
    private SkeletonScreen skeletonScreen;

    public IndexPersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initPage() {
        view.getLoginRegisterText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name area opens login only when signed out; when signed in the tap
                // does nothing.
                if (!LoginUtil.isLoggedIn(view.getHostActivity())) {
                    open(UserLoginActivity.class);
                }
            }
        });
        view.getSignInLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users are sent to login instead of the sign-in page.
                open(LoginUtil.isLoggedIn(view.getHostActivity()) ? SignInActivity.class : UserLoginActivity.class);
            }
        });
        // Switches the host's tab instead of starting an activity, so the host must be an
        // IndexActivity or the cast throws ClassCastException.
        view.getCollectLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IndexActivity) view.getHostActivity()).selectTab(IndexCollectFragment.class);
            }
        });
        view.getFootprintLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(BrowseGoodsActivity.class);
            }
        });
        // These five views share one listener that picks the link by view id.
        view.getPointRulesLayout().setOnClickListener(urlClickListener);
        view.getPointWithdrawLayout().setOnClickListener(urlClickListener);
        view.getPointStoreLayout().setOnClickListener(urlClickListener);
        view.getMyOrderLayout().setOnClickListener(urlClickListener);
        view.getConfigActImage().setOnClickListener(urlClickListener);
        // The placeholder stays over the root until hideSkeleton runs on the first answer or
        // error.
        skeletonScreen = Skeleton.bind(view.getSkeletonRoot())
                .load(R.layout.view_layout_skeleton_personal_center)
                .show();
        // On a first call data is still null, so this draws the signed-out look at once;
        // refreshData redraws when its answer arrives.
        refreshViews();
        refreshData();
    }

    @Override
    public void refreshData() {
        Map<String, String> params = new HashMap<>();
        // The token is read fresh on each refresh, so a login or logout since the last load is
        // reflected in the request.
        params.put("token", LoginUtil.getToken(view.getHostActivity()));
        ApiManager.INSTANCE.getPersonalCenter(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<PersonalCenterBean>>() {
                    @Override
                    public void accept(BaseResult<PersonalCenterBean> result) {
                        // Only a code-0 answer with a body replaces data. Any other answer keeps
                        // the previous bean but still hides the skeleton and redraws, which also
                        // picks up a changed login state.
                        if (result.getCode() == 0 && result.getData() != null) {
                            data = result.getData();
                        }
                        hideSkeleton();
                        refreshViews();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed call leaves data and all views as they were.
                        hideSkeleton();
                    }
                });
    }

    @Override
    public void refreshViews() {
        // A null login text view means there are no widgets to draw into, so nothing is drawn.
        if (view.getLoginRegisterText() == null) {
            return;
        }
        Activity activity = view.getHostActivity();
        // The user block needs both a loaded bean and a current login, so after logout the user
        // still held in data is not shown.
        PersonalCenterBean.User user = data != null && LoginUtil.isLoggedIn(activity) ? data.getUser() : null;
        int userVisibility = user != null ? View.VISIBLE : View.GONE;
        view.getSignBaseLayout().setVisibility(userVisibility);
        view.getPointInfoLayout().setVisibility(userVisibility);
        if (user == null) {
            view.getLoginRegisterText().setText(R.string.personal_login_register);
            view.getUserLogoView().setImageResource(R.drawable.shape_personal_user_logo);
        } else {
            view.getLoginRegisterText().setText(user.getName());
            Glide.with(activity).load(user.getLogo()).into(view.getUserLogoView());
            // A sign_status of 1 shows the signed remind text; any other value shows the
            // not-signed layout. Both texts get the same sign_remind string, so whichever is
            // visible is current.
            boolean signed = user.getSign_status() == 1;
            view.getSignRemindText().setVisibility(signed ? View.VISIBLE : View.GONE);
            view.getNotSignRemindLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
            view.getSignRemindText().setText(user.getSign_remind());
            view.getNotSignRemindText().setText(user.getSign_remind());
            view.getPointNumText().setText(String.valueOf(user.getPoint()));
            view.getEstimateThisMonthText().setText(user.getEstimate_this_month());
            view.getEstimateLastMonthText().setText(user.getEstimate_last_month());
        }
        // Without a bean, the activity image and the grids keep whatever they last showed.
        if (data == null) {
            return;
        }
        PersonalCenterBean.Entry act = data.getConfig_act();
        // An activity entry without an image hides the whole block, even if it has a url.
        boolean hasAct = act != null && !TextUtils.isEmpty(act.getImage());
        view.getConfigActLayout().setVisibility(hasAct ? View.VISIBLE : View.GONE);
        if (hasAct) {
            Glide.with(activity).load(act.getImage()).into(view.getConfigActImage());
        }
        // The container of each grid is hidden when its list is null or empty.
        showGrid(view.getTkToolsBaseLayout(), view.getTkToolsGrid(), data.getTk_tools());
        showGrid(view.getActivityBaseLayout(), view.getActivityGrid(), data.getActivities());
        showGrid(view.getToolsBaseLayout(), view.getToolsGrid(), data.getTools());
    }

    /**
     * Builds a fresh adapter on every redraw. Because entries is final, the click listener reads
     * the same list the adapter was given; a tap on position 2 opens entries.get(2).getUrl().
     */
    private void showGrid(LinearLayout base, MyGridView grid, final List<PersonalCenterBean.Entry> entries) {
        boolean hasEntries = entries != null && !entries.isEmpty();
        base.setVisibility(hasEntries ? View.VISIBLE : View.GONE);
        if (!hasEntries) {
            return;
        }
        ListAdapter adapter = new PersonalEntryGridAdapter(entries);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                openUrl(entries.get(position).getUrl());
            }
        });
    }

    /**
     * Both the answer path and the error path call this; the null check makes any repeat call do
     * nothing.
     */
    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
    }

    /**
     * 积分规则、提现、积分商城、订单、活动图: 打开服务端配置的链接
     */
    private final View.OnClickListener urlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Before the first successful load there are no links, so taps are ignored.
            if (data == null) {
                return;
            }
            // Any id outside the five cases falls through and does nothing.
            switch (v.getId()) {
                case R.id.linear_personal_module_point_info_rules:
                    openUrl(data.getPoint_rules_url());
                    break;
                case R.id.linear_personal_module_point_info_withdraw:
                    openUrl(data.getPoint_withdraw_url());
                    break;
                case R.id.linear_personal_module_point_info_store:
                    openUrl(data.getPoint_store_url());
                    break;
                case R.id.linear_to_my_order:
                    openUrl(data.getOrder_url());
                    break;
                case R.id.img_personal_center_config_act:
                    // This is null when no activity entry is configured, and openUrl then does
                    // nothing.
                    openUrl(data.getConfig_act() != null ? data.getConfig_act().getUrl() : null);
                    break;
            }
        }
    };

    private void openUrl(String url) {
        // Null or empty urls are ignored; any other url goes to whichever app handles ACTION_VIEW
        // for the parsed Uri.
        if (!TextUtils.isEmpty(url)) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void open(Class<? extends Activity> target) {
        // Uses an explicit intent, started from the host activity.
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, target));
    }
}
