/*
 * Builds the category request from an empty parameter map plus whatever RequestParams.buildParams
 * adds from the context. It runs the request on the io scheduler and delivers results on the main
 * thread, so the presenter can touch views in its callbacks.
 */
package com.minovan.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;
import com.minovan.shoppingguide.page.rank.contract.SnapUpCategoryContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SnapUpCategoryModel implements SnapUpCategoryContract.CategoryModel {

    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> requestCategories(Context context) {
        return ApiManager.INSTANCE.getSnapUpCategories(RequestParams.buildParams(new HashMap<String, String>(), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
