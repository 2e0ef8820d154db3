package com.minovan.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

/**
 * The collage-poster maker: its view and the service that stores a poster and answers its QR code.
 */
public interface PosterContract {

    interface PosterContractView extends BaseView {
        /**
         * The QR code could not be had for the poster now shown.
         */
        void onQrCodeFailed();

        void onQrCodeLoaded(String qrCode);
    }

    interface ShareImageApi {
        Observable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String sn, String goodsId, String img, String has_quan, String goods_type);
    }
}
