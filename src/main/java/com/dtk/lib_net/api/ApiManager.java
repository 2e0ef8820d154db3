package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.minovan.shoppingguide.model.RushBuyRoundBean;
import com.minovan.shoppingguide.network.ApiClientFactory;
import com.minovan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The app's API: each method's path is its name, its parameters go in the query. */
public interface ApiManager {

    ApiManager INSTANCE = ApiClientFactory.create(ApiHost.get());

    @GET("getShareGoodsStatistics")
    Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareGoodsStatistics(@QueryMap Map<String, String> params);

    @GET("getShareHistoryList")
    Observable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(@QueryMap Map<String, String> params);

    @GET("getShareText")
    Observable<BaseResult<String>> getShareText(@QueryMap Map<String, String> params);

    @GET("userLogin")
    Observable<BaseResult<String>> userLogin(@QueryMap Map<String, String> params);

    @GET("getDdqRounds")
    Observable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    @GET("getDdqGoodsList")
    Observable<BaseResult<DdqNewDataBean>> getDdqGoodsList(@QueryMap Map<String, String> params);

    @GET("getSnapUpCategories")
    Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCategories(@QueryMap Map<String, String> params);

    @GET("getSnapUpList")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);

    @GET("saveGoodsShareImg")
    Observable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@QueryMap Map<String, Object> params);
}
