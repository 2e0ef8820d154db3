/*
 * Shows a three-picture share poster for a product: one large square picture and two smaller
 * squares, with the same price, coupon, channel tag, title, expiry and QR elements as the
 * single-picture poster. newInstance stores the bean, URL list and QR flag in the arguments.
 * initView sizes the three pictures, reads the arguments back, loads the pictures, applies the QR
 * flag and then fills the product fields through bindGoods. showQrCode, showErrorQr and
 * getQrShareView let the host update or read the QR view afterwards, all through fields set by
 * PosterThreeFragment$$ViewBinder.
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
import com.minovan.shoppingguide.util.date.DateFormatUtil;
import com.minovan.shoppingguide.util.display.DimenUtil;
import com.minovan.shoppingguide.util.picload.BitmapLoader;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Its product and QR code matches PosterOneFragment line for line, so an edit to price or QR
 * handling in one class is not picked up by the other.
 */
public class PosterThreeFragment extends BaseMvpFragment {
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

    /**
     * imgQrShare and tv_tip1 are the pair that applyShowState toggles together.
     */
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

    private GoodsShareBean goodsShareBean;
    /**
     * Private here, unlike in PosterOneFragment. initView replaces the empty list with the
     * argument list, which may be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * Uses the same argument keys as PosterOneFragment.newInstance; initView here reads them back
     * under those names.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean bean, ArrayList<String> picUrls, boolean showQr) {
        Bundle bundle = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        bundle.putSerializable(Constants.INTENT_KEY_BEAN, bean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", showQr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        //初始化图片大小
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        layoutParams1.width = DimenUtil.dpToPx(260.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small picture is half the large width minus 20 dp, in integer pixels. If dpToPx
        // scales by 2, that is 520 / 2 - 40 = 220 px; an odd large width such as 781 truncates to
        // 390 before the subtraction.
        layoutParams2.width = DimenUtil.dpToPx(260.0) / 2 - DimenUtil.dpToPx(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        // Same size as posterPic2.
        layoutParams3.width = DimenUtil.dpToPx(260.0) / 2 - DimenUtil.dpToPx(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        //获取传入参数
        Bundle bundle = getArguments();
        if (null != bundle) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(Constants.INTENT_KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // 加载 3 张宝贝主图
            if (picUrls != null && picUrls.size() > 2) {
                ImageLoadUtil.loadRounded(picUrls.get(0), posterPic1, 5f);
                ImageLoadUtil.loadRounded(picUrls.get(1), posterPic2, 5f);
                ImageLoadUtil.loadRounded(picUrls.get(2), posterPic3, 5f);
            }

            // A missing key counts as hidden.
            boolean showQr = bundle.getBoolean("show", false);
            applyShowState(showQr);

            bindGoods(goodsShareBean);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    /**
     * 填充商品信息
     *
     * @param bean 商品信息
     */
    private void bindGoods(GoodsShareBean bean) {
        if (null != bean) {
            boolean existCoupon = NumberUtil.toDouble(bean.getQuan_price()) > 0;
            if (existCoupon) {
                //存在券
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + NumberUtil.formatPrice(bean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags overwrites the paint's existing flags with just these two.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(bean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", bean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(bean.getQuan_price())));
            } else {
                // The coupon block keeps its space as INVISIBLE. tvPriceOrigin keeps the
                // visibility it had, since only the coupon branch sets it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(bean.getGoods_price_type() + "¥");
                tvPrice.setText(bean.getPrice());
            }

            // Any is_tmall value other than 1 selects the second tag drawable.
            boolean isTmal = bean.getIs_tmall() == 1;
            //根据淘、天猫显示标识图片
            if (isTmal) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // Indents the first line by 23 dp and later lines by 0. An empty title leaves
                // tvGoodsName unchanged.
                spannableString.setSpan(new LeadingMarginSpan.Standard(DimenUtil.dpToPx(tvGoodsName.getContext(), 23), 0), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time comes from the field, which initView set to the same bean it passes in.
            // The value times 1000L, e.g. 1700000000 to 1700000000000, is what DateFormatUtil
            // formats into month and day.
            long theTime = goodsShareBean.getGoods_end_time() * 1000L;
            String limitMonth = DateFormatUtil.getMonth(theTime);
            String limitDay = DateFormatUtil.getDay(theTime);
            String theDate = limitMonth + "月" + limitDay + "日前有效";
            tvLimitDate.setText(theDate);
        }
    }

    /**
     * Shows the error drawable in place of the QR image without changing visibility; getResources
     * requires the fragment to be attached.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * INVISIBLE keeps the QR area's space, so the poster size does not change with the flag.
     */
    public void applyShowState(boolean showQr) {
        tv_tip1.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty base64 string keeps the current image. Otherwise the decoded bitmap replaces that
     * image. Either way the QR view shows only when showQr says so.
     */
    public void showQrCode(String base64, boolean showQr) {
        // Only imgQrShare's visibility follows showQr here; tv_tip1 keeps whatever applyShowState
        // last set.
        if (TextUtils.isEmpty(base64)) {
            imgQrShare.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
            // The result from BitmapLoader goes straight to the view.
            Bitmap qrCode = BitmapLoader.toBitmap(base64);
            imgQrShare.setImageBitmap(qrCode);
        }
    }

    /**
     * Null before bind and after unbind.
     */
    public AppCompatImageView getQrShareView() {
        return imgQrShare;
    }
}
