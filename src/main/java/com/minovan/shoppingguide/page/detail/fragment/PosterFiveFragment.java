/*
 * Shows a share poster for one product: a large picture, four smaller pictures, the price with an
 * optional coupon, a channel tag, the title, an expiry line and a QR code slot. newInstance packs
 * the bean, the picture URLs and a show flag into the arguments. initView sizes the pictures,
 * reads those arguments back, loads the pictures, and calls setQrAndTipVisible and then
 * bindGoodsInfo. The owner fills the QR slot afterwards through getQrImageView, loadQrCode or
 * showQrError. goodsShare and pics hold the argument values for the life of the fragment.
 */
package com.minovan.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.minovan.shoppingguide.util.display.DimenUtil;
import com.minovan.shoppingguide.util.date.DateFormatUtil;
import com.minovan.shoppingguide.util.picload.BitmapLoader;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.imageview.ImageLoadUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 自定义海报 - 第五个海报
 */

public class PosterFiveFragment extends BaseMvpFragment {

    /**
     * Every view field below is set by the generated binder; each is null before bind and after
     * unbind.
     */
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;

    /**
     * Stays null until initView reads the arguments. bindGoodsInfo reads this field as well as its
     * parameter.
     */
    private GoodsShareBean goodsShare;
    /**
     * initView replaces this with the argument list, which is null when the arguments hold no
     * "pics" entry.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * initView reads back exactly these keys. A show value of false makes the QR code and its tip
     * invisible, but they still take up their space in the layout.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean show) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(Constants.INTENT_KEY_BEAN, goodsShare);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The main picture is a square with a side of 260dp converted to pixels.
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = DimenUtil.dpToPx(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = posterPic2.getLayoutParams();
        // Each small picture is a square whose side is half the main width minus 20dp. If dpToPx
        // gives 520 and 40 pixels, the side is 520 / 2 - 40 = 220. Integer division drops any odd
        // half pixel.
        params1.width = DimenUtil.dpToPx(260.0) / 2 - DimenUtil.dpToPx(20.0);
        params1.height = params1.width;
        posterPic2.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = posterPic3.getLayoutParams();
        params2.width = DimenUtil.dpToPx(260.0) / 2 - DimenUtil.dpToPx(20.0);
        params2.height = params2.width;
        posterPic3.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = posterPic4.getLayoutParams();
        params3.width = DimenUtil.dpToPx(260.0) / 2 - DimenUtil.dpToPx(20.0);
        params3.height = params3.width;
        posterPic4.setLayoutParams(params3);

        ViewGroup.LayoutParams params4 = posterPic5.getLayoutParams();
        params4.width = DimenUtil.dpToPx(260.0) / 2 - DimenUtil.dpToPx(20.0);
        params4.height = params4.width;
        posterPic5.setLayoutParams(params4);

        // Without arguments, no picture, text or QR visibility is set, and the layout defaults
        // remain.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(Constants.INTENT_KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            // With fewer than five URLs, no picture loads at all; any URL after the fifth is
            // ignored. Every picture is loaded with a 5f corner radius.
            if (pics != null && pics.size() > 4) {
                ImageLoadUtil.loadRounded(pics.get(0), posterPic1, 5f);
                ImageLoadUtil.loadRounded(pics.get(1), posterPic2, 5f);
                ImageLoadUtil.loadRounded(pics.get(2), posterPic3, 5f);
                ImageLoadUtil.loadRounded(pics.get(3), posterPic4, 5f);
                ImageLoadUtil.loadRounded(pics.get(4), posterPic5, 5f);
            }

            // Only the visibility is set here. The QR image itself comes through loadQrCode or
            // showQrError.
            setQrAndTipVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(goodsShare);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * A null bean leaves every text and image at its layout default.
     */
    private void bindGoodsInfo(GoodsShareBean goodsShare) {
        if (goodsShare != null) {
            // 优惠券
            boolean isShowCoupon = com.dtk.lib_base.utinity.NumberUtil.toDouble(goodsShare.getQuan_price()) > 0;
            if (isShowCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                // The struck-through original price and the coupon row are made visible only in
                // this branch. ANTI_ALIAS_FLAG is passed along with the strike flag because
                // Paint.setFlags replaces all existing flags.
                tvPriceOrigin.setVisibility(View.VISIBLE);

                String originPrice = "¥" + com.dtk.lib_base.utinity.NumberUtil.formatPrice(goodsShare.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                tvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                tvPrice.setText(goodsShare.getPrice());
                // The price prefix here comes from getGoods_price_text, while the no-coupon branch
                // uses getGoods_price_type. In both, the prefix is followed by the ¥ sign.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", com.dtk.lib_base.utinity.NumberUtil.formatPrice(goodsShare.getQuan_price())));
                // This text is overwritten further down, where the same end time is formatted as a
                // month and day.
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", goodsShare.getGoods_end_time()));
            } else {
                // INVISIBLE keeps the coupon row's space in the layout. The original price keeps
                // whatever visibility the layout gives it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }

            // 渠道
            boolean isTmall = (goodsShare.getIs_tmall() == 1);
            // Only an is_tmall value of exactly 1 picks the Tmall tag; any other value, including
            // 0, picks the Taobao tag.
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 商品名称
            String goodsName = goodsShare.getTitle();
            // An empty or null title leaves the layout's own text in place.
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableGoodsName = new SpannableString(goodsName);
                // LeadingMarginSpan.Standard indents only the first line, by 23dp; every following
                // line starts at zero margin. The span covers the whole title.
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(
                        DimenUtil.dpToPx(
                                tvGoodsName.getContext(),
                                23
                        ), 0
                );
                spannableGoodsName.setSpan(
                        leadingMarginSpan,
                        0,
                        spannableGoodsName.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );
                tvGoodsName.setText(spannableGoodsName);
            }

            // The end time is read as seconds and multiplied by 1000L in long arithmetic, so a
            // value of 1,700,000 becomes 1,700,000,000 ms without int overflow. It reads the
            // field, which initView has just set to the same bean as the parameter.
            long milliseconds = this.goodsShare.getGoods_end_time() * 1000L;
            // This line runs whether or not there is a coupon, so the expiry line is filled in
            // both branches, as month + "月" + day + "日前有效".
            String date = DateFormatUtil.getMonth(milliseconds) + "月" + DateFormatUtil.getDay(milliseconds) + "日前有效";
            tvLimitDate.setText(date);

        }
    }

    /**
     * Returns the bound view, which is null after unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    /**
     * Replaces the QR slot's image with the error drawable and leaves its visibility unchanged.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip and the QR image are given the same visibility on every call.
     */
    public void setQrAndTipVisible(boolean isShow) {
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty or null code keeps the current image. The view shows only when isShow says so.
     */
    public void loadQrCode(final String qrCode, boolean isShow) {
        if (!TextUtils.isEmpty(qrCode)) {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);

            // BitmapLoader.toBitmap turns the code string into the bitmap that is shown.
            Bitmap qrBitmap = BitmapLoader.toBitmap(qrCode);
            imgQrShare.setImageBitmap(qrBitmap);
        } else {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
