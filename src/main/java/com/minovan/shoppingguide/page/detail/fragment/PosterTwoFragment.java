/*
 * Builds a shareable product poster from a goods bean, two picture URLs and a flag for the QR
 * code. newInstance packs these into the fragment arguments. initView sizes both pictures as 260dp
 * squares, reads the arguments back, loads the pictures, sets QR and tip visibility, and fills the
 * price, coupon, channel tag, title and deadline. Callers can later call loadQrCode, which sets
 * visibility and, for a nonempty code, decodes it into a bitmap; showQrError puts an error image
 * in its place. Every method works on the bound view fields, so binding must have run before any
 * of them.
 */
package com.minovan.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.minovan.shoppingguide.util.picload.BitmapLoader;
import com.minovan.shoppingguide.util.date.DateFormatUtil;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.DefaultPresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 描述:商品海报制作
 */
public class PosterTwoFragment extends BaseMvpFragment {
    /**
     * Package-visible so the generated binder can assign it directly; making these fields private
     * would stop the binder from compiling.
     */
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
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
    /**
     * Filled from the arguments in initView; the deadline in fillGoodsInfo reads this field, not
     * the method parameter.
     */
    private GoodsShareBean goodsShare;
    /**
     * Replaced by the argument list in initView, which can be null if the "pics" key is absent.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys "pics" and "show" and the bean key must match the reads in initView. The bean is
     * stored with putSerializable, so it travels with the arguments when the fragment is
     * recreated.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShareBean,
                                                ArrayList<String> picUrls,
                                                boolean showQr) {
        Bundle bundle = new Bundle();
        final PosterTwoFragment fragment = new PosterTwoFragment();
        bundle.putSerializable(Constants.INTENT_KEY_BEAN,
                goodsShareBean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", showQr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // 高宽
        final ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        // The height is then copied from the width, so each picture is a square of 260dp converted
        // to pixels.
        params.width = DimenUtil.dpToPx(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        final ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        params2.width = DimenUtil.dpToPx(260.0);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);

        final Bundle bundle = getArguments();
        // Without arguments nothing is loaded, and all views keep their layout defaults.
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle
                    .getSerializable(Constants.INTENT_KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Pictures load only when there are at least two URLs, with corners rounded to 5. With
            // one URL both pictures stay empty, and URLs past the second are ignored.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoadUtil.loadRounded(picUrls.get(0), posterPic1, 5.0F);
                ImageLoadUtil.loadRounded(picUrls.get(1), posterPic2, 5.0F);
            }

            // Defaults to false, which hides the QR image and the tip.
            final boolean show = bundle.getBoolean("show", false);
            setQrAndTipVisible(show);
            // 填充商品信息
            fillGoodsInfo(goodsShare);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected DefaultPresenter createPresenter() {
        return new DefaultPresenter<>();
    }

    private void fillGoodsInfo(GoodsShareBean goods) {
        if (goods != null) {
            // 是否有优惠卷
            final boolean isCoupon = NumberUtil.toDouble(goods.getQuan_price()) > 0.0;
            if (isCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                final String originPrice = NumberUtil.
                        formatPrice(goods.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces every paint flag with just strike-through and anti-alias,
                // which draws the original price crossed out.
                tvPriceOrigin.getPaint().setFlags(
                        (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
                // 实际到手
                tvPrice.setText(goods.getPrice());
                // 商品类型
                tvPricePre.setText(String.format(Locale.CHINESE,
                        "", goods.getGoods_price_text()));
                // 优惠券
                tvCoupon.setText(String.format(Locale.CHINESE, "", NumberUtil.formatPrice(goods
                        .getQuan_price())));

            } else {
                // INVISIBLE keeps the coupon block's space in the layout; the original-price view
                // is not touched here, so it keeps its layout default.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // 无优惠卷，商品类型一致
                tvPricePre.setText(goods.getGoods_price_type() + "");
                tvPrice.setText(goods.getPrice());
            }

            // Only the value 1 selects the Tmall tag; any other value shows the Taobao tag.
            final boolean isTmall = goods.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            // 名字
            String title = goods.getTitle();
            if (!TextUtils.isEmpty(title)) {
                final SpannableString ss = new SpannableString(title);
                // The span indents only the first line, by 23dp; later lines start at 0. An empty
                // title leaves the view's existing text.
                int indent = DimenUtil.dpToPx(
                        tvGoodsName.getContext(),
                        23);
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(indent, 0);
                ss.setSpan(span, 0, ss.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            // 截止日期
            long timestampGoodsEnd = goodsShare.getGoods_end_time() * 1000L;
            // The label is the month and the day from the formatter, joined together.
            final String limitDate = DateFormatUtil.getMonth
                    (timestampGoodsEnd)
                    + "" +
                    DateFormatUtil.getDay
                            (timestampGoodsEnd)
                    + "";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * 设置二维码和提示
     *
     * @param show true 展示 false 不展示
     */
    public void setQrAndTipVisible(boolean show) {
        // INVISIBLE rather than GONE, so hiding the QR code and tip does not shift the rest of the
        // poster.
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadQrCode(String qrCode,
                           boolean show) {

        // Both branches set the same visibility; only a nonempty code is decoded and placed in the
        // image view.
        if (TextUtils.isEmpty(qrCode)) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = BitmapLoader.toBitmap(qrCode);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public void showQrError() {
        // getResources needs the fragment to be attached, so calling this after detach throws.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Returns the bound view, which is null after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
