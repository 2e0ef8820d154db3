/*
 * Binds the poster-making screen's views to its fields and undoes that binding. bind looks up each
 * of eight views by resource id in the given source, casts it to the field's type and stores it on
 * the target. The confirm bar also gets a click listener that calls savePictures. unbind clears
 * the same eight fields, so they are usable only between bind and unbind.
 */
package com.minovan.shoppingguide.page.detail;

import android.view.View;

public class GoodsSharePosterMakeActivity$$ViewBinder<T extends com.minovan.shoppingguide.page.detail.GoodsSharePosterMakeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when a view id is absent, so a
   * layout missing any of these ids stops binding at that view and leaves the later fields unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app289206.R.id.tv_indicator, "field 'tvIndicator'");
    target.tvIndicator = finder.castView(view, com.dataoke.shoppingguide.app289206.R.id.tv_indicator, "field 'tvIndicator'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app289206.R.id.rv_goods_pics, "field 'rvGoodsPics'");
    target.rvGoodsPics = finder.castView(view, com.dataoke.shoppingguide.app289206.R.id.rv_goods_pics, "field 'rvGoodsPics'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app289206.R.id.layout_goods_content, "field 'layoutGoodsContent'");
    target.layoutGoodsContent = finder.castView(view, com.dataoke.shoppingguide.app289206.R.id.layout_goods_content, "field 'layoutGoodsContent'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app289206.R.id.layout_bottom_confirm, "field 'layoutBottomConfirm' and method 'savePictures'");
    target.layoutBottomConfirm = finder.castView(view, com.dataoke.shoppingguide.app289206.R.id.layout_bottom_confirm, "field 'layoutBottomConfirm'");
    // ButterKnife's debouncing listener ignores clicks that arrive right after one it has just
    // handled, so a quick double tap starts one save rather than two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.savePictures();
      }
    });
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app289206.R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, com.dataoke.shoppingguide.app289206.R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app289206.R.id.image_left_back, "field 'imageLeftBack'");
    target.imageLeftBack = finder.castView(view, com.dataoke.shoppingguide.app289206.R.id.image_left_back, "field 'imageLeftBack'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app289206.R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
    target.tvGoodsListTitle = finder.castView(view, com.dataoke.shoppingguide.app289206.R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app289206.R.id.ll_title_bar, "field 'llTitleBar'");
    target.llTitleBar = finder.castView(view, com.dataoke.shoppingguide.app289206.R.id.ll_title_bar, "field 'llTitleBar'");
  }

  /**
   * Drops every view reference so the target no longer holds its views after teardown.
   */
  @Override public void unbind(T target) {
    target.tvIndicator = null;
    target.rvGoodsPics = null;
    target.layoutGoodsContent = null;
    target.layoutBottomConfirm = null;
    target.checkbox = null;
    target.imageLeftBack = null;
    target.tvGoodsListTitle = null;
    target.llTitleBar = null;
  }
}
