/*
 * Requests one rank list page: the page id goes to the server as cid, the request runs on the io
 * scheduler, and answers arrive on the main thread.
 */
package com.minovan.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;
import com.minovan.shoppingguide.page.rank.contract.SnapUpListContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SnapUpListModel implements SnapUpListContract.ListModel {

    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> requestSnapUpList(Context context, String pageId) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", pageId);
        // Threading is fixed here, so callers only subscribe.
        return ApiManager.INSTANCE.getSnapUpList(RequestParams.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
