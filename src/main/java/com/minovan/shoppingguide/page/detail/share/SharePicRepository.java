/*
 * Implements PosterContract.ShareImageApi by sending a save-share-image request with the product
 * id, share id, image value, coupon flag and goods type. The returned Observable works on the io
 * scheduler and reports on the Android main thread.
 */
package com.minovan.shoppingguide.page.detail.share;

import android.content.Context;

import com.minovan.shoppingguide.network.ApiClientFactory;
import com.minovan.shoppingguide.page.detail.contract.PosterContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SharePicRepository implements PosterContract.ShareImageApi {

    @Override
    public Observable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String sn, String goodsId, String img, String has_quan, String goods_type) {
        // The "r" entry carries the action path. Each argument is stored under the server's key
        // name: sn under "id", goodsId under "goodsid", img under "imgs", goods_type under "type"
        // and has_quan under "has_quan".
        Map<String, Object> shareParams = new HashMap<>();
        shareParams.put("r", "details/save-goods-share-img");
        shareParams.put("goodsid", goodsId);
        shareParams.put("id", sn);
        shareParams.put("imgs", img);
        shareParams.put("type", goods_type);
        shareParams.put("has_quan", has_quan);
        // Unlike the other share repositories, this call goes through ApiClientFactory with a
        // fixed base address and uses buildObjectParams. It passes the context as given rather
        // than its application context.
        return ApiClientFactory.create("http://mapi.example/").saveGoodsShareImg(RequestParams.buildObjectParams(shareParams, context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
