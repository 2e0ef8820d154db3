/*
 * Shows a titled goods list with pull-to-refresh, a floating position counter with a back-to-top
 * control, and loading and network-error views. It acts as the view of a NineGatherGoodsPresenter,
 * which reaches every widget through the getters here. The title and page tag come from intent
 * extras. The first load calls initList and then requests data only while the list has no adapter.
 * A refresh only re-requests data, using a different code.
 */
package com.minovan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.minovan.shoppingguide.page.index.nine.presenter.NineGatherGoodsPresenter;
import com.minovan.shoppingguide.ui.activity.base.BaseActivity;
import com.minovan.shoppingguide.util.net.NetSettingUtils;
import com.minovan.shoppingguide.util.titlebar.TitleBarUtils;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, GatherGoodsListView {

    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 悬浮按钮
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
    // 加载布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // loading
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    // 数据
    private String title = "Title";
    // Presenter
    private GatherGoodsPresenter presenter;

    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtils.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // Prefixes the tag with an underscore: an intent_tag of "abc" gives "_abc", and a missing
        // extra gives "_null" through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadData() {
        // The adapter check keeps the list from being rebuilt when loadData runs again after an
        // adapter is attached. initList is called before the request so the list is ready for the
        // results.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.requestData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");

        // Clicks on the back container go to onClick below, which finishes the activity.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        linearLeftBack.setOnClickListener(this);

        tvGoodsListTitle.setText(title);

        // The error view's settings text opens the system network settings from this activity.
        setNetErrorListener();

        TitleBarUtils.initTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        // Only the back container is handled, and clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    /**
     * The getters give the presenter direct access to each bound view. It returns this, because
     * the activity is its own host.
     */
    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public RecyclerView getGoodsListRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getCurrentNumText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTotalNumText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    /**
     * Requests with 70001 rather than the 70002 used on first load, and does not call initList
     * again.
     */
    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }
}
