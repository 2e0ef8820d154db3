/*
 * Every server call goes through request, which subscribes on an IO thread and delivers on the
 * main thread. On code 0 it passes the data on; any other code becomes an IllegalStateException
 * carrying the server message, sent to the error callback. prepareCategory and getPage read the
 * tabs and pages lists, so they depend on loadCategory having succeeded first. Between
 * startAutoRefresh and stopAutoRefresh, a runnable on the main looper calls refresh every five
 * minutes and re-posts itself; resume calls refresh once.
 */
package com.minovan.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.model.FloatAdBean;
import com.minovan.shoppingguide.model.HomeTabBean;
import com.minovan.shoppingguide.model.SignStateBean;
import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.minovan.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.minovan.shoppingguide.page.index.home.HomePickNewFragment;
import com.minovan.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.minovan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.minovan.shoppingguide.page.index.home.IndexHomeView;
import com.minovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.minovan.shoppingguide.util.common.LoginUtil;
import com.minovan.shoppingguide.util.navigation.SearchJumper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives the home tab: its pages from the server (the pick page, category pages, H5 columns), the
 * category pop grid, the search hint word, the sign-in state and message point, the float ad and
 * the auto refresh of that state while the tab shows.
 */
public class HomePresenter {

    /** The hot search words; the one with assign 1 stands in the search boxes. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    /**
     * 5 × 60 × 1000 = 300000 ms; the int product fits easily before widening to long.
     */
    private static final long AUTO_REFRESH_MILLIS = 5 * 60 * 1000;

    private final IndexHomeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the main looper, so the auto refresh runs on the UI thread and may touch views
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
            // Posting again after each refresh keeps the cycle going until stopAutoRefresh removes
            // the pending post.
            handler.postDelayed(this, AUTO_REFRESH_MILLIS);
        }
    };
    private final List<HomeTabBean> tabs = new ArrayList<>();
    private final List<BaseFragment> pages = new ArrayList<>();
    private Goods_Search_Hot_New hotWord;

    public HomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * Network errors reach onError directly and nonzero codes reach it wrapped, so callers see
     * both the same way; onData gets whatever getData returns.
     */
    private <T> void request(Observable<BaseResult<T>> call, Consumer<T> onData, Consumer<Throwable> onError) {
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        onData.accept(result.getData());
                    } else {
                        onError.accept(new IllegalStateException(result.getMsg()));
                    }
                }, onError));
    }

    /** The sign-in state and the message point of the user. */
    public void refresh() {
        Activity activity = view.getHostActivity();
        // Without an activity or a login, the not-signed state is shown and no request is made.
        if (activity == null || !LoginUtil.isLoggedIn(activity)) {
            showSignState(null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(activity));
        request(ApiManager.INSTANCE.userSignState(params), this::showSignState, e -> showSignState(null));
    }

    private void showSignState(SignStateBean state) {
        // A null state, from logout or a failed request, means not signed and no message point;
        // unread 3 shows the point and 0 hides it.
        boolean signed = state != null && state.isSigned();
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getMsgPointView().setVisibility(state != null && state.getUnread() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The hot words; the assigned one becomes the search hint. */
    public void loadHotWords() {
        request(ApiManager.INSTANCE.searchHotWords(new HashMap<>()), words -> {
            // The static field now refers to the server's list itself.
            hotSearchList = words;
            // Reset first, so a new list without an assigned word drops the old one; if several
            // words have assign 1, the last one wins.
            hotWord = null;
            for (Goods_Search_Hot_New word : words) {
                if (word.getAssign() == 1) {
                    hotWord = word;
                }
            }
            // Without an assigned word, the hint text is left as it was.
            if (hotWord != null) {
                view.getSearchRecommendView().setText(hotWord.getName());
            }
        }, Throwable::printStackTrace);
    }

    /** The pages of the home tab, built from the server's tab list. */
    public void loadCategory() {
        request(ApiManager.INSTANCE.homeTabs(new HashMap<>()), list -> {
            view.getErrorReloadBase().setVisibility(View.GONE);
            // Both lists are cleared and filled together, so they stay index-aligned: the title at
            // position i comes from tabs and the fragment from pages.
            tabs.clear();
            pages.clear();
            for (int i = 0; i < list.size(); i++) {
                HomeTabBean tab = list.get(i);
                tabs.add(tab);
                // Type 1 is the pick page and type 2 a category page; every other type becomes an
                // H5 column loaded from the tab's url.
                if (tab.getType() == 1) {
                    pages.add(HomePickNewFragment.newInstance(tab.getName(), tab.getId(), i, "home"));
                } else if (tab.getType() == 2) {
                    // The id must parse as an int. A non-numeric id such as "abc" throws inside
                    // onData, which RxJava routes to the error callback, so the reload base shows.
                    pages.add(HomeCategoryNewFragment.newInstance(tab.getName(), Integer.parseInt(tab.getId()), i, "home"));
                } else {
                    pages.add(HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), i));
                }
            }
            // getItem hands back the instances built above rather than creating new ones.
            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return pages.get(position);
                }

                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabs.get(position).getName();
                }
            });
            view.getTabLayout().setViewPager(view.getViewPager());
            // A static flag set only once the tabs are built.
            IndexHomeNewFragment.loaded = true;
        }, e -> {
            view.getErrorReloadBase().setVisibility(View.VISIBLE);
            // The retry calls loadCategory again, which hides this base when it succeeds.
            view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadCategory());
        });
    }

    /** Fills the category pop grid with the pages. */
    public void prepareCategory() {
        List<String> names = new ArrayList<>();
        // Empty until loadCategory has succeeded, which gives an empty grid.
        for (HomeTabBean tab : tabs) {
            names.add(tab.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_category_grid, names));
    }

    public void loadFloatAd() {
        request(ApiManager.INSTANCE.homeFloatAd(new HashMap<>()), ad -> showFloatAd(ad), e -> showFloatAd(null));
    }

    private void showFloatAd(FloatAdBean ad) {
        // No ad, no image or a failed request all hide the float; a later load with an image shows
        // it again.
        if (ad == null || ad.getImage() == null) {
            view.getFloatBase().setVisibility(View.GONE);
            return;
        }
        view.getFloatBase().setVisibility(View.VISIBLE);
        Glide.with(view.getHostActivity()).load(ad.getImage()).into(view.getFloatContentView());
        view.getFloatContentView().setOnClickListener(v -> openUrl(ad.getUrl()));
        // Closing only hides the float; the next loadFloatAd with an image shows it again.
        view.getFloatCloseBase().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
    }

    /** Back on the tab: the state may have changed elsewhere (login, sign-in, messages read). */
    public void resume() {
        refresh();
    }

    public void startAutoRefresh() {
        // Removing first keeps repeated starts from stacking several cycles; the first refresh
        // comes after a full interval, not at once.
        handler.removeCallbacks(autoRefresh);
        handler.postDelayed(autoRefresh, AUTO_REFRESH_MILLIS);
    }

    public void stopAutoRefresh() {
        handler.removeCallbacks(autoRefresh);
    }

    public void openUrl(String url) {
        // Hands the link to whichever app handles ACTION_VIEW for it; the float ad tap goes
        // through here.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openSearch() {
        // hotWord is null when no word is assigned or the words have not loaded, and it is passed
        // on as it is.
        SearchJumper.toSearch(view.getHostActivity(), "intent_search_from_normal_start", "", hotWord);
    }

    public BaseFragment getPage(int position) {
        // Positions match the pager's; the list is only filled after loadCategory succeeds.
        return pages.get(position);
    }
}
