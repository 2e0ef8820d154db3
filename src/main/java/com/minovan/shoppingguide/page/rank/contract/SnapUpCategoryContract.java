/*
 * Pairs CategoryView, which receives the list of snap-up ranking categories, with CategoryModel,
 * whose requestCategories returns an RxJava Observable of a BaseResult wrapping that list.
 */
package com.minovan.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述：疯抢榜分类
 */


public interface SnapUpCategoryContract {
    interface CategoryView extends BaseView {

        void showCategories(List<SnapUpCategoryEntityPhp> entities);

    }

    interface CategoryModel {

        Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> requestCategories(Context context);
    }
}
