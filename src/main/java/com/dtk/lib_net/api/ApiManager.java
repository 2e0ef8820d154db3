/*
 * Declares the app's HTTP API for Retrofit. Each method is a GET whose relative path is resolved
 * against the base URL that ApiClientFactory is given, and whose map entries become query
 * parameters. Every call returns a cold Observable: nothing is sent until it is subscribed, and
 * each subscription sends the request again. Most answers are parsed by Gson into BaseResult, so
 * callers check the code field before they read data; getCategoryList is parsed straight into its
 * own type.
 */
package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsQuestionBean;

import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.minovan.shoppingguide.model.FloatAdBean;
import com.minovan.shoppingguide.model.HomeTabBean;
import com.minovan.shoppingguide.model.MessageBean;
import com.minovan.shoppingguide.model.SignStateBean;
import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.minovan.shoppingguide.model.RushBuyRoundBean;
import com.minovan.shoppingguide.network.ApiClientFactory;
import com.minovan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.minovan.shoppingguide.page.index.nine.bean.NineConfigBean;

import com.minovan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.minovan.shoppingguide.page.favorite.bean.FavoriteListBean;
import com.minovan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.minovan.shoppingguide.page.index.personal.bean.PersonalCenterBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The app's API: each method's path is its name, its parameters go in the query. */
public interface ApiManager {

    /**
     * Built once, when the interface is first initialized, from the ApiHost value at that moment.
     * A later ApiHost.set still moves requests to the new scheme, host and port through the
     * client's interceptor, but the path part of the base URL stays as it was here.
     */
    ApiManager INSTANCE = ApiClientFactory.create(ApiHost.get());

    /**
     * Callers pass maps built by RequestParams, which drops null values; Retrofit rejects a
     * QueryMap that holds a null value.
     */
    @GET("getShareGoodsStatistics")
    Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareGoodsStatistics(@QueryMap Map<String, String> params);

    @GET("getShareHistoryList")
    Observable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(@QueryMap Map<String, String> params);

    /**
     * The payload is plain text; the BaseResult data is a String.
     */
    @GET("getShareText")
    Observable<BaseResult<String>> getShareText(@QueryMap Map<String, String> params);

    @GET("homeTabs")
    Observable<BaseResult<List<HomeTabBean>>> homeTabs(@QueryMap Map<String, String> params);

    @GET("homeFloatAd")
    Observable<BaseResult<FloatAdBean>> homeFloatAd(@QueryMap Map<String, String> params);

    /**
     * Goods lists come back as NormGoodsBean, in the order the server sends them.
     */
    @GET("goodsList")
    Observable<BaseResult<List<NormGoodsBean>>> goodsList(@QueryMap Map<String, String> params);

    @GET("searchHotWords")
    Observable<BaseResult<List<Goods_Search_Hot_New>>> searchHotWords(@QueryMap Map<String, String> params);

    @GET("searchCategoryTags")
    Observable<BaseResult<List<String>>> searchCategoryTags(@QueryMap Map<String, String> params);

    @GET("searchSuggest")
    Observable<BaseResult<List<String>>> searchSuggest(@QueryMap Map<String, String> params);

    /**
     * The sign-in state and the sign-in action answer with the same SignStateBean shape, so one
     * view update can handle both.
     */
    @GET("userSignState")
    Observable<BaseResult<SignStateBean>> userSignState(@QueryMap Map<String, String> params);

    @GET("userSignIn")
    Observable<BaseResult<SignStateBean>> userSignIn(@QueryMap Map<String, String> params);

    @GET("userMessages")
    Observable<BaseResult<List<MessageBean>>> userMessages(@QueryMap Map<String, String> params);

    @GET("userLogin")
    Observable<BaseResult<String>> userLogin(@QueryMap Map<String, String> params);

    /**
     * Rounds come with a status of 0, 1 or 2 per RushBuyRoundBean; a caller picks the round to
     * show from them before it asks for that round's goods.
     */
    @GET("getDdqRounds")
    Observable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    @GET("getDdqGoodsList")
    Observable<BaseResult<DdqNewDataBean>> getDdqGoodsList(@QueryMap Map<String, String> params);

    /**
     * The categories feed the rank page tabs, and each tab's id is then sent with getSnapUpList.
     */
    @GET("getSnapUpCategories")
    Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCategories(@QueryMap Map<String, String> params);

    @GET("getSnapUpList")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);

    /**
     * No BaseResult envelope here, so any code or message fields must be part of
     * ResponseCategoryProNew itself.
     */
    @GET("getCategoryList")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    @GET("getNineConfig")
    Observable<BaseResult<NineConfigBean>> getNineConfig(@QueryMap Map<String, String> params);

    @GET("getNineGoodsList")
    Observable<BaseResult<List<NormGoodsBean>>> getNineGoodsList(@QueryMap Map<String, String> params);

    @GET("getPersonalCenter")
    Observable<BaseResult<PersonalCenterBean>> getPersonalCenter(@QueryMap Map<String, String> params);

    @GET("getFavoriteList")
    Observable<BaseResult<FavoriteListBean>> getFavoriteList(@QueryMap Map<String, String> params);

    /**
     * The payload is an Integer, parsed from the data field; this code gives it no meaning.
     */
    @GET("deleteFavorite")
    Observable<BaseResult<Integer>> deleteFavorite(@QueryMap Map<String, String> params);

    /**
     * Comments and questions of a goods are two separate requests, each with its own envelope.
     */
    @GET("getGoodsComments")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);

    @GET("getGoodsQuestions")
    Observable<BaseResult<List<GoodsQuestionBean>>> getGoodsQuestions(@QueryMap Map<String, String> params);

    @GET("getGoodsShareInfo")
    Observable<BaseResult<GoodsShareBean>> getGoodsShareInfo(@QueryMap Map<String, String> params);

    /**
     * The only call that takes Object values; Retrofit turns each value into query text, and
     * RequestParams.buildObjectParams drops the nulls first.
     */
    @GET("saveGoodsShareImg")
    Observable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@QueryMap Map<String, Object> params);
}
