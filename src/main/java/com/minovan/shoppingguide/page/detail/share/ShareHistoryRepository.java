/*
 * Wraps two share-history network calls and a fixed list of status labels for filtering. Each call
 * builds its parameter map and passes it through RequestParams.buildParams with the application
 * context. The returned Observable works on the io scheduler and delivers on the Android main
 * thread. The class holds no state.
 */
package com.minovan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareHistoryRepository {

    /**
     * Builds a new list of five labels on each call. Index 0 is the "all statuses" entry, followed
     * by four specific statuses.
     */
    public List<String> getStatusFilters() {
        List<String> statusStrs = new ArrayList<>();
        statusStrs.add("全部状态");
        statusStrs.add("已结算");
        statusStrs.add("已失效");
        statusStrs.add("已付款");
        statusStrs.add("已到账");
        return statusStrs;
    }

    public Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareGoodsStatistics(Context context) {
        Map<String, String> shareParams = new HashMap<>();
        return ApiManager.INSTANCE.getShareGoodsStatistics(RequestParams.buildParams(shareParams, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * status and date are sent as given. pageSize is fixed at 10, so pageNo counts pages of ten
     * items.
     */
    public Observable<BaseResult<ShareHistoryListResponse>> getShareHistory(Context context, String status, String date, int pageNo) {
        Map<String, String> shareParams = new HashMap<>();
        shareParams.put("date", date);
        shareParams.put("status", status);
        // Formatting %d with Locale.CHINESE yields plain ASCII digits; for example, pageNo 3
        // becomes "3".
        shareParams.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        shareParams.put("pageSize", String.format(Locale.CHINESE, "%d", 10));
        return ApiManager.INSTANCE.getShareHistoryList(RequestParams.buildParams(shareParams, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
