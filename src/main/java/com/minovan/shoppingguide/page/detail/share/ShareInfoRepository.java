/*
 * Requests share text from the server by passing an empty parameter map through
 * RequestParams.buildParams, then runs the call on the io scheduler and delivers the result on the
 * Android main thread.
 */
package com.minovan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ShareInfoRepository {

    /**
     * Each call returns a new Observable. The caller's context is used only to obtain its
     * application context.
     */
    public Observable<BaseResult<String>> getShareText(Context context) {
        HashMap<String, String> shareParams = new HashMap<>();
        return ApiManager.INSTANCE.getShareText(RequestParams.buildParams(shareParams, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
