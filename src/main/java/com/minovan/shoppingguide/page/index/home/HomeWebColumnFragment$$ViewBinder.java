/*
 * Fills the view fields of HomeWebColumnFragment from the source by resource id and sets them back
 * to null on unbind. Each of the seven views must be in the layout with the field's type, or
 * findRequiredView or castView fails with the quoted field description.
 */
package com.minovan.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.home.view.ExtendedWebView;

public class HomeWebColumnFragment$$ViewBinder<T extends HomeWebColumnFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");
        // The web view is looked up under swipe_target, the same id the pick page uses for its
        // list, so both layouts place their scrolling content under that id.
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'");
        target.webviewColumn = (ExtendedWebView) finder.castView(view, R.id.swipe_target,
                "field 'webviewColumn'");
        view = (View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_net_error_reload,
                "field 'linearErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView(view, R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'");
        // linear_left_back is required, so the layout must contain it even though the fragment
        // only hides it.
        view = (View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = (LinearLayout) finder.castView(view, R.id.linear_left_back,
                "field 'linear_left_back'");
        view = (View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.btn_net_error_reload,
                "field 'btnErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = (LinearLayout) finder.castView(view, R.id.linear_loading,
                "field 'linearLoading'");
    }

    @Override
    public void unbind(final T target) {
        target.mSwipeToLoadLayout = null;
        target.webviewColumn = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.linear_left_back = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
    }
}
