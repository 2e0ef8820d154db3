/*
 * One page of the pager, showing the goods list for a single round passed in as a serialized
 * RushBuyRoundBean together with its page index. The arguments are read in inflateContentView and
 * the views are bound in onCreateView. initView sets up the list and calls lazyLoad, which has the
 * presenter build and load the list only when the page is visible, prepared and has no adapter
 * yet. Pull-to-refresh reloads through the presenter, and a touch listener reopens the host's
 * collapsed app bar on a downward drag. The floating buttons, coordinator and app bar come from
 * IndexDdqNewFragment's statics.
 */
package com.minovan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.model.RushBuyRoundBean;
import com.minovan.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.minovan.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.minovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.minovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.minovan.shoppingguide.util.stat.PageNameTracker;
import com.minovan.shoppingguide.util.common.LogUtil;
import com.minovan.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private IndexDdqNewListPresenter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * Replaced by the deserialized argument in inflateContentView, and read again in onVisible if
     * it has become null.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    private String roundShow;
    private int currentPage = 0;
    private int pageIndex;

    /**
     * Static, so it is shared by every instance: it is set to 1 when any instance resumes and to 0
     * when any instance pauses. It reflects the last lifecycle call, not one particular page.
     */
    public static int pageVisibility = 0;

    /**
     * The index is stored with putSerializable as a boxed Integer, which getInt still reads back,
     * so 2 returns as 2. The keys page_obj and page_index must match the keys read in
     * inflateContentView and onVisible.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle b = new Bundle();
        b.putSerializable("page_obj", roundBean);
        b.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment f = new IndexDdqNewListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view returned by the base onCreateView; onDestroyView
        // unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisibility = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisibility = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires arguments that hold page_obj, because getRound_show is called on the bean
        // straight away.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Sets up a vertical, non-reversed manager, kept in layoutManager for lazyLoad and the
        // presenter.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        isPrepared = true; //标记已经出初始化完成。
        // Runs before the refresh and touch listeners are attached, so the first load can start
        // while they are still unset.
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Tracks raw screen coordinates between events. ACTION_DOWN stores the starting point, and
        // each ACTION_MOVE takes the difference from the previous event.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int offestX = currentX - lastTouchX; // 当前滑动偏移量
                        int offestY = currentY - lastTouchY; //当前滑动偏移量
                        lastTouchX = currentX; // 更新坐标点
                        lastTouchY = currentY; // 更新坐标点

                        // A downward drag while the host app bar is partly collapsed expands the
                        // bar with animation and disables refresh, so the drag opens the bar
                        // instead of pulling to refresh. When the offset is 0, refresh is enabled
                        // again. For example, Y moving from 500 to 520 gives 20: with
                        // verticalOffset at -120 the bar expands and refresh is off, and with 0
                        // refresh is on. Upward moves leave the setting unchanged.
                        if (offestY > 0) {
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offestY);
                        break;
                    case MotionEvent.ACTION_UP:

                        break;
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        break;

                }
                // 返回false，不消费触摸事件
                return false;
            }
        });
    }

    /**
     * Last raw touch position seen by the listener. It is reset on each ACTION_DOWN, so a new
     * gesture does not measure from the previous gesture's point.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports the round label and its 1-based position, so pageIndex 0 is reported as "1". The
        // bean is read again from the arguments if it has become null.
        if (isPrepared) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageNameTracker.trackPage(getContext(), "" + roundShow);
            PageNameTracker.trackPageDetail(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // The presenter first receives position 1. When the list already has an adapter, this
            // is replaced by the first visible item, for example 5 after scrolling, or -1 if no
            // item is laid out. Without an adapter, the list is initialised and then loaded with
            // code 70004, unlike the 70001 used by pull-to-refresh.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout once initView has registered this fragment as its refresh
        // listener.
        presenter.loadData(70001);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent data) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getEmptyMessage() {
        // The empty, error and loading messages all return null, so the presenter gets no custom
        // text from this view.
        return null;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    @Override
    public String getLoadingMessage() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // Forwards to the host fragment's static field, which is null before the host inflates and
        // after its onDestroyView.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        // Like the float-button getters, these return whatever the host last stored, or null.
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
