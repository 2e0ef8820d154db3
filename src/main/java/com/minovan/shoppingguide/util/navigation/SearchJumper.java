/*
 * Starts the search screen with three extras: the from value, the come-from value and an optional
 * hot word. The keys are public constants, so the receiving side can read the same names.
 */
package com.minovan.shoppingguide.util.navigation;

import android.content.Context;
import android.content.Intent;

import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.minovan.shoppingguide.page.search.SearchActivity;

/** Opens the search page. */
public class SearchJumper {

    /**
     * These names are the contract with the receiving screen. Renaming one silently drops that
     * value on arrival.
     */
    public static final String EXTRA_FROM = "intent_search_from";
    public static final String EXTRA_COME_FROM = "intent_come_from";
    public static final String EXTRA_HOT_WORD = "intent_search_hot_word";

    /** hotWord (may be null) is the hint of the keyword box. */
    public static void toSearch(Context context, String from, String comeFrom, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_COME_FROM, comeFrom);
        // A null hot word is stored as a null extra. The put still needs Goods_Search_Hot_New to
        // be Parcelable or Serializable.
        intent.putExtra(EXTRA_HOT_WORD, hotWord);
        context.startActivity(intent);
    }
}
