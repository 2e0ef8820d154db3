/*
 * Binds the share-question screen's top bar and web view fields by resource id and clears them in
 * unbind. A missing id makes findRequiredView throw an exception that names the quoted field.
 */
package com.minovan.shoppingguide.page.detail;

import android.view.View;

public class GoodsShareQuestionActivity$$ViewBinder<T extends com.minovan.shoppingguide.page.detail.GoodsShareQuestionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app289206.R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, com.dataoke.shoppingguide.app289206.R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app289206.R.id.ad_webview_qs, "field 'webContent'");
    target.webContent = finder.castView(view, com.dataoke.shoppingguide.app289206.R.id.ad_webview_qs, "field 'webContent'");
  }

  /**
   * Sets both fields to null, so the views must be bound again before they are used.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.webContent = null;
  }
}
