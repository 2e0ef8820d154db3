package com.minovan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;

import io.a.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareHistoryRepository {

    /**
     * Builds a new list on each call, so callers can change it freely. The first entry stands for
     * all statuses.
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

    public f_2<BaseResult<ShareGoodsStatitasRespionse>> getShareGoodsStatistics(Context context) {
        Map<String, String> shareParams = new HashMap<>();
        return ApiManager.INSTANCE.getShareGoodsStatistics(RequestParams.buildParams(shareParams, context.getApplicationContext()))
                .b(io.a.i.a_2.b())
                .a(io.a.a.b.a_2.a());
    }

    public f_2<BaseResult<ShareHistoryListResponse>> getShareHistory(Context context, String status, String date, int pageNo) {
        Map<String, String> shareParams = new HashMap<>();
        shareParams.put("date", date);
        shareParams.put("status", status);
        // A fixed locale keeps the digits ASCII whatever the device locale, so page 3 is sent as
        // "3".
        shareParams.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        // Page size is fixed at 10 rows per request.
        shareParams.put("pageSize", String.format(Locale.CHINESE, "%d", 10));
        return ApiManager.INSTANCE.getShareHistoryList(RequestParams.buildParams(shareParams, context.getApplicationContext()))
                .b(io.a.i.a_2.b())
                .a(io.a.a.b.a_2.a());
    }

}
