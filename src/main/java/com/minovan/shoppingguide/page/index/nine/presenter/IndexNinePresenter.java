/*
 * Builds the nine tab from the nine config request: a horizontal navigation row and one
 * NineNewListFragment page per tab entry. `requestData` fetches on the io scheduler. On the main
 * thread it stops loading and refresh, then shows the config or the error view. The pager adapter
 * reads the shared `tabs` list at every call, so swapping the list and notifying rebuilds the
 * pages. `jumpToPage` may run before data arrives; the url waits in `pendingUrl` and is tried
 * again after each `showConfig`.
 */
package com.minovan.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;
import com.minovan.shoppingguide.page.index.nine.IndexNineView;
import com.minovan.shoppingguide.page.index.nine.NineNewListFragment;
import com.minovan.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.minovan.shoppingguide.page.index.nine.bean.NineConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds the nine tab from the server: the navigation row, and one goods-list page per tab.
 */
public class IndexNinePresenter {

    private final IndexNineView view;
    /**
     * Starts empty, so getCount and jumpToPage work before the first answer.
     */
    private List<NineConfigBean.Entry> tabs = new ArrayList<>();
    /**
     * A url whose page has not been found yet. It is cleared only when a matching tab is selected.
     */
    private String pendingUrl;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * @param type 70002 first load (shows the loading view), 70001 refresh
     */
    public void requestData(int type) {
        // A refresh (70001) relies on the swipe layout's own spinner instead of the loading view.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiManager.INSTANCE.getNineConfig(RequestParams.buildParams(new HashMap<String, String>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Runs before the result check, so loading and refresh stop both on success
                    // and on failure.
                    loadFinished();
                    // A code other than 0, or missing data, is treated the same as a thrown error.
                    if (result.getCode() == 0 && result.getData() != null) {
                        showConfig(result.getData());
                    } else {
                        showError();
                    }
                }, throwable -> {
                    loadFinished();
                    showError();
                });
    }

    /**
     * Reloads the tab; the pages are built again, so each loads its goods again.
     */
    public void refresh() {
        requestData(70001);
    }

    /**
     * Shows the page whose url is given, once the pages are there.
     */
    public void jumpToPage(String url) {
        pendingUrl = url;
        // Linear search in tab order, where the first match wins. For example, a url held by tabs
        // 1 and 3 selects page 1.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getUrl().equals(url)) {
                view.getViewPager().setCurrentItem(i);
                // Found, so nothing is left pending; when no tab matches, the url stays for the
                // next showConfig.
                pendingUrl = null;
                return;
            }
        }
    }

    private void showConfig(NineConfigBean config) {
        // The navigation adapter is replaced on every load, so the row shows the latest config.
        view.getNavigationRecycler().setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getNavigationRecycler().setAdapter(new NineNavigationAdapter(view.getHostActivity(), config.getNavigation()));
        // Replaced before the adapter is made or notified, because getItem, getCount and
        // getPageTitle read this field.
        tabs = config.getTabs();
        // The adapter is made only once, and later loads notify it instead.
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getPageFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return NineNewListFragment.newInstance(tabs.get(position).getTag());
                }

                @Override
                public int getCount() {
                    return tabs.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabs.get(position).getTitle();
                }

                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE makes the pager drop and re-create every page on notify, so a
                    // refresh also reloads each page's goods.
                    return POSITION_NONE;
                }
            });
        } else {
            view.getViewPager().getAdapter().notifyDataSetChanged();
        }
        // Binds the tab strip to the pager again, so it shows the current titles.
        view.getTabLayout().setViewPager(view.getViewPager());
        if (pendingUrl != null) {
            // Retries a jump that was asked for before the pages existed.
            jumpToPage(pendingUrl);
        }
    }

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Reload uses the first-load type, so the loading view shows.
        view.getErrorReloadButton().setOnClickListener(v -> requestData(70002));
    }

    private void loadFinished() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
