/*
 * Accessors a search presenter needs: the host activity and its Intent, the keyword box, text area
 * and icon, the hot, category and history tag lists with their containers, the clear-history
 * control, and the related-word layer with its list. setKeyword is the only action.
 */
package com.minovan.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovan.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/** The search page, as DtkSearchPresenterImpl drives it. */
public interface DtkSearchView {

    Activity getHostActivity();

    Intent getIntent();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearch();

    LinearLayout getLinearHotList();

    LinearLayout getLinearCategoryList();

    LinearLayout getLinearHistoryList();

    TagFlowLayout getFlowlayoutSearchHot();

    TagFlowLayout getFlowlayoutSearchCategory();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearClearHistory();

    RelativeLayout getLayoutSearchWordRelative();

    /**
     * The list inside the related-word layer returned above.
     */
    ListView getListRelativeSearchWord();

    /** Puts the word in the keyword box and searches it (the fragment's own setKeyword). */
    void setKeyword(String keyword);
}
