/*
 * Restyles a row of dot views each time the pager selects a page. The dot whose index equals the
 * position modulo the dot count becomes a 15x5dp selected pill. Every other dot becomes a 5x5dp
 * normal dot. All dots keep 2.5dp side margins. Scroll and state callbacks do nothing.
 */
package com.minovan.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.util.display.DimenUtil;

import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {

    /**
     * Fixed when the indicator is built, so dots added to the list later are never restyled. With
     * an empty list the loop never runs, so the modulo by zero is never evaluated.
     */
    private int pageCount;
    private List<View> dotViews;

    public DetailPagerIndicator(List<View> dotViews) {
        this.dotViews = dotViews;
        this.pageCount = dotViews.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pageCount; i++) {
            // The modulo lets positions past the dot count wrap, e.g. 3 dots and position 7 gives
            // 7 % 3 = 1, so dot 1 is selected.
            if (position % pageCount == i) {
                // Fresh params are built for every dot on every selection, so each dot's previous
                // size is always overwritten.
                LinearLayout.LayoutParams selectedParams = new LinearLayout
                        .LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                selectedParams.leftMargin = DimenUtil.dpToPx(2.5);
                selectedParams.rightMargin = DimenUtil.dpToPx(2.5);
                selectedParams.height = DimenUtil.dpToPx(5.0);
                selectedParams.width = DimenUtil.dpToPx(15.0);
                dotViews.get(i).setLayoutParams(selectedParams);
                dotViews.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                LinearLayout.LayoutParams normalParams =
                        new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ));
                normalParams.leftMargin = DimenUtil.dpToPx(2.5);
                normalParams.rightMargin = DimenUtil.dpToPx(2.5);
                normalParams.height = DimenUtil.dpToPx(5.0);
                normalParams.width = DimenUtil.dpToPx(5.0);
                dotViews.get(i).setLayoutParams(normalParams);
                dotViews.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
