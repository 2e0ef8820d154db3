/*
 * Requests the comments of one goods by tbId, runs the call on the io scheduler and delivers the
 * outcome on the main thread to the attached view.
 */
package com.minovan.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;
import com.minovan.shoppingguide.page.comments.contract.GoodsCommentsContract.GoodsCommentsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GoodsCommentsPresenter extends BasePresenter<GoodsCommentsView> {

    /**
     * Loads the keyword tags and comments of the goods. A failed request or an answer without
     * data goes to the view's onError.
     */
    public void getGoodsComments(Context context, String tbId) {
        Map<String, String> params = new HashMap<>();
        // The goods is named by the tbId key, and the map goes to RequestParams.buildParams with
        // the application context rather than the caller's.
        params.put("tbId", tbId);
        addDisposable(ApiManager.INSTANCE.getGoodsComments(RequestParams.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only code 0 with non-null data counts as success; code 0 with null data, or
                    // any other code, becomes an IllegalStateException carrying the server's
                    // message.
                    if (result.getCode() == 0 && result.getData() != null) {
                        getView().onCommentsLoaded(result.getData());
                    } else {
                        getView().onError(new IllegalStateException(result.getMsg()));
                    }
                }, e -> getView().onError(e)));
    }
}
