/*
 * Shows one category page of the snap-up ranking as a vertical list inside a SnapUpActivity.
 * newInstance packs the page id, name, index and source into the arguments, and initView reads
 * them back, wires the list, adapter and click handlers, and then calls lazyLoad. Loading goes
 * through SnapUpListPresenter.loadSnapUpList with the page id as a string. The skeleton, list,
 * empty and error states are drawn by the ListView methods showSkeleton, hideSkeleton,
 * showSnapUpList and onError. showSnapUpList turns the goods into one top-three header item
 * followed by one row item for each later goods.
 */
package com.minovan.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.model.SnapUpListMultiItemPhp;
import com.minovan.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.minovan.shoppingguide.page.rank.contract.SnapUpListContract;
import com.minovan.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.minovan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.minovan.shoppingguide.util.ListScrollUtil;
import com.minovan.shoppingguide.util.intent.IntentUtil;
import com.minovan.shoppingguide.util.stat.event.point.EventTracker;
import com.minovan.shoppingguide.util.stat.event.point.StatEventBuilder;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：疯抢榜列表页面
 */


public class SnapUpListFragment extends BaseMvpLazyFragment implements SnapUpListContract.ListView {

    /**
     * Set by both onAttach overloads and cleared in onDetach. The retry handlers and lazyLoad
     * check it for null, so no request is sent while detached. The cast fails if the host is not a
     * SnapUpActivity.
     */
    private SnapUpActivity activity;

    /**
     * 当前页参数
     */
    private int pageId;
    private String pageName;
    /**
     * Zero-based for the title: index 0 gives the title suffix 1. Defaults to 1 when the argument
     * is absent.
     */
    private int pageIndex;
    private String statSource;
    private String pageTitle;
    private String eventRoute;

    /**
     * View绑定声明
     */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    /**
     * Adapter
     */
    private SnapUpListMultiAdapter adapter;
    /**
     * lazyLoad requests data only while this is null or empty, and showSnapUpList replaces it with
     * a new list on every result.
     */
    private List<SnapUpListMultiItemPhp> items = new ArrayList<>();
    /**
     * Adapter item count from the last non-empty result, one header plus the rows. The scroll
     * indicator is updated only when it exceeds 10.
     */
    private int itemCount = 0;

    /**
     * 骨架屏
     */
    private SkeletonScreen skeletonScreen;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The keys must match the ones initView reads. fromStat is stored as Serializable but read
     * back with getString.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putInt("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", fromStat);

        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 与Activity绑定方法
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SnapUpActivity) context;
    }

    /**
     * 与Activity绑定方法
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    /**
     * Activity解绑方法
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected SnapUpListPresenter newPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View rootView) {
        // A missing page_id becomes -1 and is still sent to the presenter as the string "-1".
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        // statSource adds the column name to the incoming source route, and eventRoute adds this
        // page's title on top of that. eventRoute is attached to every goods detail opened from
        // this page.
        statSource = EventTracker.buildEventRoute(
                false,
                getArguments().getString("page_from_stat", ""),
                "疯抢榜栏目页"
        );

        pageTitle = "疯抢榜分类" + (pageIndex + 1);
        eventRoute = EventTracker.buildEventRoute(
                false,
                statSource,
                pageTitle
        );

        // Pull-to-refresh is off, so reloads happen only through the retry listeners and lazyLoad.
        swipeToLoadLayout.setRefreshEnabled(false);

        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), "" + pageId);
                }
            }
        });

        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter starts with the field list, but showSnapUpList hands it a fresh list through
        // setNewData.
        adapter = new SnapUpListMultiAdapter(items, pageId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter position 0 is the header, so a row at position p holds goods index p + 2
                // and has rank p + 3. For example, position 1 is goods index 3 and opens with rank
                // 4. The three header views take indexes 0 to 2 of the header's data as ranks 1 to
                // 3.
                switch (view.getId()) {

                    case R.id.linear_snap_up_item_base:
                        openGoodsDetail(position + 3, SnapUpListFragment.this.adapter.getData().get(position).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(2));
                        break;

                }
            }
        });

        // The adapter's load-retry sends the same request as the status view's retry button.
        adapter.setOnLoadRetryListener(() -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), "" + pageId);
            }
        });

        // No further pages are requested. Each non-empty result is one whole list, and
        // showSnapUpList calls loadMoreEnd straight after setNewData.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);

        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set on this list above.
                int firstVisiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // 10 is used as the count of visible items, below which no indicator is shown.
                updateScrollIndicator(firstVisiblePos, 10);
            }
        });

        isPrepared = true;

        lazyLoad();
    }

    /**
     * Forwards the first visible position and the total count to ListScrollUtil, together with the
     * host activity's indicator, counter text and go-top views. Any exception is caught and
     * dropped, including the NullPointerException raised when activity is null after detach.
     */
    private void updateScrollIndicator(int firstVisiblePos, int visItems) {
        try {
            if (itemCount > visItems) {
                ListScrollUtil.updateScrollIndicator(
                        firstVisiblePos,
                        "" + itemCount,
                        visItems,
                        activity.getIndicatorLayout(),
                        activity.getIndicatorCurrentText(),
                        activity.getIndicatorTotalText(),
                        activity.getGoTopLayout(), recyclerGoodsList);
                ListScrollUtil.setIndicatorState(
                        0,
                        activity.getGoTopButton(),
                        activity.getGoTopLayout()
                );
            }
        } catch (Exception e) {

        }
    }

    /**
     * RootViews初始化完成后的懒加载方法
     */
    @Override
    protected void lazyLoad() {
        // Requests only when the page is visible, the views are bound, nothing is loaded yet and
        // the fragment is attached. isVisibleToUser and isPrepared come from the base class.
        // initView sets isPrepared and then calls this method, so a page that is already visible
        // loads at once.
        if (isVisibleToUser && isPrepared && (items == null || items.size() == 0) && activity != null) {
            ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), "" + pageId);
        }
    }

    /**
     * 打开详情页
     */
    private void openGoodsDetail(int rank, NormGoodsBean goods) {
        // Copies the goods id, image and title, plus this page's eventRoute, into the bean that
        // IntentUtil uses to open the detail screen.
        IntentGoodsDetailBean goodsBean = new IntentGoodsDetailBean();
        goodsBean.setId(goods.getId());
        goodsBean.setImage(goods.getImage());
        goodsBean.setGoodsName(goods.getTitle());
        StatEventBuilder statEventBuilder = new StatEventBuilder();
        statEventBuilder.setEventName("");
        statEventBuilder.setEventRoute(eventRoute);

        goodsBean.setEventRoute(eventRoute);

        IntentUtil.startGoodsDetail(getActivity(), goodsBean);
    }


    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp data) {
        // Each result starts from an empty list and a count of zero. If the result is empty, items
        // stays empty, so lazyLoad can request again later.
        items = new ArrayList<>();
        itemCount = 0;
        if (data != null) {

            // The header entity takes the banner, deadline and server time from the response, with
            // a data list cut down to the top goods.
            SnapUpListItemEntityPhp rankTopSnap = new SnapUpListItemEntityPhp();
            rankTopSnap.setBanner(data.getBanner());
            rankTopSnap.setDeadline(data.getDeadline());
            rankTopSnap.setServer_time(data.getServer_time());

            List<NormGoodsBean> dataList = data.getData();
            if ((dataList != null) && (dataList.size() > 0)) {
                List<NormGoodsBean> rankTopList = new ArrayList<>();
                int dataSize = dataList.size();
                // With 10 goods, goods 0 to 2 go into one header item (type 1) and goods 3 to 9
                // become seven row items (type 2), so itemCount is 8. With 3 or fewer goods, all
                // of them go into the header and itemCount is 1.
                if (dataSize > 3) {
                    SnapUpListMultiItemPhp multiItem1 = new SnapUpListMultiItemPhp(1);
                    for (int i = 0; i < 3; i++) {
                        rankTopList.add(dataList.get(i));
                    }
                    rankTopSnap.setData(rankTopList);
                    multiItem1.setRankTopSnap(rankTopSnap);
                    items.add(multiItem1);

                    for (int j = 3; j < dataSize; j++) {
                        SnapUpListMultiItemPhp multiItem2 = new SnapUpListMultiItemPhp(2);
                        multiItem2.setRankListSnap(dataList.get(j));
                        items.add(multiItem2);
                    }

                    adapter.setNewData(items);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    itemCount = items.size();
                } else {
                    SnapUpListMultiItemPhp multiItem1 = new SnapUpListMultiItemPhp(1);
                    for (NormGoodsBean goods : dataList) {
                        rankTopList.add(goods);
                    }
                    rankTopSnap.setData(rankTopList);
                    multiItem1.setRankTopSnap(rankTopSnap);
                    items.add(multiItem1);

                    adapter.setNewData(items);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    itemCount = items.size();
                }
            } else {
                // Both a null response and a null or empty goods list show the empty state and
                // leave the adapter untouched.
                loadStatusView.showEmpty();
            }
        } else {
            loadStatusView.showEmpty();
        }
    }


    @Override
    public void showSkeleton(String msg) {
        // Switches to the content state first, so the skeleton overlays the status view rather
        // than an empty or error screen.
        loadStatusView.showContent();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideSkeleton() {
        // Does nothing if showSkeleton was never called.
        if (skeletonScreen != null) {
            loadStatusView.showContent();
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Clears any skeleton before showing the error state, whose retry button reloads the same
        // page id.
        super.onError(e);
        hideSkeleton();
        loadStatusView.showError();
    }
}
