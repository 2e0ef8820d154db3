package com.minovan.shoppingguide.util.navigation;

import android.app.Activity;

import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;

/** TEMP (h3 owns it): only what h4's files call. */
public class SearchJumper {

    public static void toSearch(Activity activity, String from, String comeFrom, Goods_Search_Hot_New hotWord) {
    }
}
