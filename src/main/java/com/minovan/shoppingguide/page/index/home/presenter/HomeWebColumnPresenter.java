/*
 * Shows an H5 page in the view's web view and keeps the loading and error views in step with it.
 * `init` must run before the first `loadPage`: it turns on JavaScript, installs a WebViewClient
 * whose callbacks share the `failed` flag, and wires the reload button to `loadPage`. A page start
 * clears the flag and shows loading, and an error sets the flag. A page finish hides loading,
 * shows the error view only if the flag is set, and stops the swipe layout's spinner.
 */
package com.minovan.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minovan.shoppingguide.page.index.home.IHomeWebColumnView;

/** Drives an H5 column page: its page in the web view, with the loading view while it loads and the error view when it fails. */
public class HomeWebColumnPresenter implements IHomeWebColumnPresenter {

    private final IHomeWebColumnView view;
    /**
     * Set by onReceivedError between a page's start and finish, and read at finish to choose
     * whether the error view shows.
     */
    private boolean failed;

    public HomeWebColumnPresenter(IHomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Reset on each start, so an error from an earlier load does not show the error
                // view for this one.
                failed = false;
                view.getLoadingView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                failed = true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingView().setVisibility(View.GONE);
                view.getErrorView().setVisibility(failed ? View.VISIBLE : View.GONE);
                // Stops the pull-to-refresh spinner whether the load worked or failed.
                view.getSwipeLayout().setRefreshing(false);
            }
        });
        view.getReloadButton().setOnClickListener(v -> loadPage());
    }

    @Override
    public void loadPage() {
        // Any old error view is hidden before a new load starts; the URL loaded is the view's page
        // param.
        view.getErrorView().setVisibility(View.GONE);
        view.getLoadingView().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getPageParam());
    }
}
