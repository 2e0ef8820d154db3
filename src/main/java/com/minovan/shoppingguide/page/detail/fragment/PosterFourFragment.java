/*
 * Renders a four-picture product share poster inside a fragment, with price, coupon, channel tag,
 * title, expiry text and a QR code. newInstance packs a product bean, a list of picture URLs and a
 * show flag into the arguments. initView sizes the four picture views, reads the arguments back,
 * loads the pictures and then fills in the product details. The host can later call loadQrCode,
 * showErrorQrCode or setQrAndTipVisible, or take the QR view through getImgQrShare. Every one of
 * these methods reads the bound view fields, so they need the views to be bound.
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

public class PosterFourFragment extends BaseMvpFragment {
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

    /**
     * Set only in initView from the arguments; showGoodsInfo reads its expiry time from this
     * field.
     */
    private GoodsShareBean goodsBean;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

    /**
     * initView replaces this list with the "pics" argument, which may be null; the empty list
     * remains only when the arguments are null.
     */
    private ArrayList<String> pics = new ArrayList<>();
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * The keys written here must match the ones initView reads back: INTENT_KEY_BEAN, "pics" and
     * "show".
     */
    public static PosterFourFragment newInstance(GoodsShareBean bean, ArrayList<String> pics, boolean show) {
        Bundle bundle = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        bundle.putSerializable(Constants.INTENT_KEY_BEAN, bean);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", show);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View contentView) {
        // The main picture becomes a square 20 dp narrower than 260 dp. For example, if
        // dpToPx(260) is 520 and dpToPx(20) is 40, it is 480 by 480.
        ViewGroup.LayoutParams columParams = posterPic1.getLayoutParams();
        columParams.width = DimenUtil.dpToPx(260.0) - DimenUtil.dpToPx(20.0);
        columParams.height = columParams.width;
        posterPic1.setLayoutParams(columParams);

        ViewGroup.LayoutParams columParams2 = posterPic2.getLayoutParams();
        // Integer division comes before the subtraction. With the same numbers, 520 / 3 = 173, and
        // 173 - 40 = 133, so each small picture is a 133-pixel square.
        columParams2.width = DimenUtil.dpToPx(260.0) / 3 - DimenUtil.dpToPx(20.0);
        columParams2.height = columParams2.width;
        posterPic2.setLayoutParams(columParams2);

        ViewGroup.LayoutParams columParams3 = posterPic3.getLayoutParams();
        columParams3.width = DimenUtil.dpToPx(260.0) / 3 - DimenUtil.dpToPx(20.0);
        columParams3.height = columParams3.width;
        posterPic3.setLayoutParams(columParams3);

        ViewGroup.LayoutParams columParams4 = posterPic4.getLayoutParams();
        columParams4.width = DimenUtil.dpToPx(260.0) / 3 - DimenUtil.dpToPx(20.0);
        columParams4.height = columParams4.width;
        posterPic4.setLayoutParams(columParams4);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(Constants.INTENT_KEY_BEAN);

            pics = bundle.getStringArrayList("pics");

            // Pictures load only when the list has at least four URLs. With fewer, or a null list,
            // none of the four views is given an image, and any URLs after the fourth are ignored.
            if (null != pics && pics.size() > 3) {
                ImageLoadUtil.loadRounded(pics.get(0), posterPic1, 5.0F);
                ImageLoadUtil.loadRounded(pics.get(1), posterPic2, 5.0F);
                ImageLoadUtil.loadRounded(pics.get(2), posterPic3, 5.0F);
                ImageLoadUtil.loadRounded(pics.get(3), posterPic4, 5.0F);
            }

            // A missing "show" key defaults to hidden, so the QR code and tip stay invisible
            // unless the caller asked for them.
            setQrAndTipVisible(bundle.getBoolean("show", false));
            showGoodsInfo(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    private void showGoodsInfo(GoodsShareBean goodsInfo) {
        if (null != goodsInfo) {
            // The coupon branch is chosen only when the coupon amount parses to more than zero. A
            // coupon of "0" or an empty value takes the else branch.
            boolean isBonus = NumberUtil.toDouble(goodsInfo.getQuan_price()) > 0;
            if (isBonus) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String oriPrice =
                        "\u00A5" + NumberUtil.formatPrice((goodsInfo.getOriginal_price()));
                tvPriceOrigin.setText(oriPrice);
                // setFlags replaces every paint flag on the view with strike-through plus
                // anti-aliasing; it does not add to the flags already set.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置删除线
                tvPrice.setText(goodsInfo.getPrice());
                // The label is the price text followed by the currency sign, and it appears just
                // before the price.
                String pricePre = String.format(Locale.CHINESE,
                        "%s\u00A5",
                        goodsInfo.getGoods_price_text());
                tvPricePre.setText(pricePre);
                // The coupon label is the formatted coupon amount followed by the characters 元券.
                String couponPrice =
                        String.format(
                                Locale.CHINESE,
                                "%s元券",
                                NumberUtil.formatPrice((goodsInfo.getQuan_price())));
                tvCoupon.setText(couponPrice);
            } else {
                // INVISIBLE keeps the coupon area's space in the layout, so the other views do not
                // shift when there is no coupon.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Without a coupon the prefix comes from the price type rather than the price
                // text, and the original-price view is left as the layout set it.
                tvPricePre.setText(
                        goodsInfo.getGoods_price_type() + "\u00A5");
                tvPrice.setText(goodsInfo.getPrice());
            }

            // 渠道判断
            if (goodsInfo.getIs_tmall() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 标题
            String title = goodsInfo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // The first line of the title is indented by 23 dp and the following lines have no
                // indent. An empty or null title leaves the view's existing text.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DimenUtil.dpToPx(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The stored end time is multiplied by 1000 as a long, turning it into the millisecond
            // value DateFormatUtil receives; the long literal keeps an int product from
            // overflowing.
            long goods_end_time = goodsBean.getGoods_end_time() * 1000L;
            String limitDate =
                    DateFormatUtil.getMonth(goods_end_time) + "月" + DateFormatUtil
                            .getDay(goods_end_time) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    public void showErrorQrCode() {
        // The error image replaces whatever QR image was shown, but visibility is not changed, so
        // a hidden QR view stays hidden.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setQrAndTipVisible(boolean visible) {
        // The tip and the QR image always switch together, and INVISIBLE rather than GONE keeps
        // their space in the poster.
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadQrCode(String qrCode, boolean visible) {
        // An empty code keeps the current image; the view shows only when the visible flag says so.
        if (TextUtils.isEmpty(qrCode)) {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            // The QR string is handed to BitmapLoader.toBitmap, and its result is shown as-is.
            Bitmap qrBitmap = BitmapLoader.toBitmap(qrCode);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    /**
     * Hands out the bound view itself, so the result is null once the binder's unbind has run.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
