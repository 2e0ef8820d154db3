/*
 * Accessors the search presenter uses to reach the host activity, the keyword box, the search text
 * area and the right-hand search icon.
 */
package com.minovan.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovan.shoppingguide.ui.widget.CleanableEditText;

/** The older search page, as AllSearchPresenterImpl drives it. */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();
}
