package com.minovan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.RequestParams;

import io.a.f_2;

import java.util.HashMap;

public class ShareInfoRepository {

    /**
     * The request sends no fields of its own. Only the application context goes to the request
     * builder, never the caller's context.
     */
    public f_2<BaseResult<String>> getShareText(Context context) {
        HashMap<String, String> shareParams = new HashMap<>();
        return ApiManager.INSTANCE.getShareText(RequestParams.buildParams(shareParams, context.getApplicationContext()))
                .b(io.a.i.a_2.b())
                .a(io.a.a.b.a_2.a());
    }

}
