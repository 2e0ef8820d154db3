package com.minovan.shoppingguide.page.index.home.presenter;

import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/** TEMP (h3 owns it): only what h4's files call. */
public class HomePresenter {

    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
