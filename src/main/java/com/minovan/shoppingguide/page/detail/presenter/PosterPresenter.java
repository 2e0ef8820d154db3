/*
 * Turns a view into a bitmap for the poster and asks SharePicRepository to store the poster and
 * return its QR code, then reports the code or a failure to the view. Only the newest QR request
 * is kept alive.
 */
package com.minovan.shoppingguide.page.detail.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dtk.lib_base.mvp.BasePresenter;
import com.minovan.shoppingguide.page.detail.contract.PosterContract;
import com.minovan.shoppingguide.page.detail.share.SharePicRepository;
import com.minovan.shoppingguide.page.detail.util.ViewToPngUtil;

import io.reactivex.disposables.Disposable;

public class PosterPresenter extends BasePresenter<PosterContract.PosterContractView> {

    private final PosterContract.ShareImageApi shareImageApi = new SharePicRepository();
    /**
     * The request for the poster shown before; a new selection drops it, so its late answer cannot
     * land on the new poster.
     */
    private Disposable qrRequest;

    public Bitmap getViewBitmap(View view) {
        return ViewToPngUtil.convertViewToBitmap(view);
    }

    public void getPosterQrCode(Context context, String id, String goodsId, String imgs, String hasQuan, String type) {
        // If A is picked and then B quickly, A's request is dropped here, so only B's answer
        // reaches the view.
        if (qrRequest != null) {
            qrRequest.dispose();
        }
        // No schedulers are set here, so the threads are those of the Observable that saveSharePic
        // returns.
        qrRequest = shareImageApi.saveSharePic(context, id, goodsId, imgs, hasQuan, type)
                .subscribe(result -> {
                    // Code 0 with data passes on its qr_code; any other answer, or an error, calls
                    // onQrCodeFailed.
                    if (result.getCode() == 0 && result.getData() != null) {
                        getView().onQrCodeLoaded(result.getData().getQr_code());
                    } else {
                        getView().onQrCodeFailed();
                    }
                }, throwable -> getView().onQrCodeFailed());
        // Besides being kept in qrRequest, the subscription is also registered with the base
        // presenter.
        addDisposable(qrRequest);
    }
}
