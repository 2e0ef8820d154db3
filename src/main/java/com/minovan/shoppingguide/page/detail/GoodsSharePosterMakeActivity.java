/*
 * Builds a shareable collage poster from a goods item's pictures and saves it as a PNG. The intent
 * bean supplies up to five pictures to a horizontal picker. Each selection change rebuilds
 * picUrls, swaps in the poster fragment that matches the selected count, and asks the presenter
 * for a QR code keyed on those URLs. The presenter answers through onQrCodeLoaded or
 * onQrCodeFailed, which act on whichever fragment posterStyle names, and qrReady records whether
 * the latest request succeeded. After storage permission is granted, saving renders the poster
 * container to a bitmap off the main thread.
 */
package com.minovan.shoppingguide.page.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.detail.adapter.GoodsSharePosterMakeTopAdapter;
import com.minovan.shoppingguide.page.detail.bean.GoodsSelectedBean;
import com.minovan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.minovan.shoppingguide.page.detail.contract.PosterContract;
import com.minovan.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.minovan.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.minovan.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.minovan.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.minovan.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.minovan.shoppingguide.page.detail.presenter.PosterPresenter;
import com.minovan.shoppingguide.page.detail.util.ViewToPngUtil;
import com.minovan.shoppingguide.ui.widget.toast.ToastUtil;
import com.minovan.shoppingguide.util.recycler.SpaceItemDecoration;
import com.minovan.shoppingguide.util.titlebar.TitleBarUtils;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 拼图海报生成
 */
public class GoodsSharePosterMakeActivity extends BaseMvpActivity implements PosterContract.PosterContractView {

    @Bind(R.id.image_left_back)
    ImageView imageLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.tv_indicator)
    AppCompatTextView tvIndicator;
    @Bind(R.id.rv_goods_pics)
    RecyclerView rvGoodsPics;
    @Bind(R.id.layout_goods_content)
    FrameLayout layoutGoodsContent;
    @Bind(R.id.layout_bottom_confirm)
    RelativeLayout layoutBottomConfirm;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    private GoodsSharePosterMakeTopAdapter adapter;
    private GoodsShareBean shareBean;
    /**
     * hasCoupon and origin are derived in handleIntent and sent with each QR request in
     * submitPosters, hasCoupon as "1" or "0" and origin as its decimal text.
     */
    private boolean hasCoupon = false;
    private int origin;
    /**
     * URLs of the currently selected pictures. refreshIndicator rebuilds this list and
     * submitPosters joins it into the QR key.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Set only in showPosterFragment, to the number of selected pictures. The checkbox listener
     * and both QR callbacks use it to choose which fragment field to act on.
     */
    private int posterStyle = 1;//需要根据图片数量来制定海报样式，包含1，2，3，4，5

    /**
     * Each field keeps the most recent fragment created for its style and is not cleared when
     * another style replaces it, so only the field matching posterStyle refers to the fragment on
     * screen.
     */
    private PosterOneFragment posterOneFragment;
    private PosterTwoFragment posterTwoFragment;
    private PosterThreeFragment posterThreeFragment;
    private PosterFourFragment posterFourFragment;
    private PosterFiveFragment posterFiveFragment;

    /**
     * Set to false whenever a QR request starts and on onQrCodeFailed; set to true only by
     * onQrCodeLoaded.
     */
    private boolean qrReady = false;

    /**
     * 保存图片到本地
     */
    @OnClick(R.id.layout_bottom_confirm)
    void savePictures() {
        // Saving is refused only when the QR checkbox is checked and no QR code has loaded yet;
        // every other combination goes on to the permission check.
        if (qrReady) {
            if (checkbox.isChecked()) {
                checkPermissionAndSave();
            } else {
                checkPermissionAndSave();
            }
        } else {
            if (checkbox.isChecked()) {
                ToastUtil.showToast("\u8bf7\u5148\u83b7\u53d6\u5230\u4e8c\u7ef4\u7801\u540e\u518d\u4fdd\u5b58!");
            } else {
                checkPermissionAndSave();
            }
        }
    }

    /**
     * Returns false because initViews sets up the layout's own title bar through TitleBarUtils.
     */
    @Override
    protected boolean useDefaultTitleBar() {
        return false;
    }

    /**
     * RxPermissions requests read and write storage together and emits one combined result, which
     * is true only when both are granted; the save runs only in that case. The subscription is
     * registered through addDisposable.
     */
    private void checkPermissionAndSave() {
        addDisposable(new RxPermissions(this)//检测权限
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        saveBitmapToFile();
                    } else {
                        ToastUtil.showToast("\u8bf7\u6388\u6743\u5b58\u50a8\u6743\u9650");
                    }
                }));
    }

    /**
     * The presenter draws layoutGoodsContent, which holds the current poster fragment, into a
     * bitmap on an io thread. The bitmap is then saved on the main thread as a PNG at quality 100,
     * named with the current millisecond time. Any error from either step goes to the second
     * consumer, which shows a toast.
     */
    private void saveBitmapToFile() {
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                e.onNext(((PosterPresenter) getPresenter()).getViewBitmap(layoutGoodsContent));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                               @Override
                               public void accept(Bitmap bitmap) throws Exception {
                                   ViewToPngUtil.saveBitmap(GoodsSharePosterMakeActivity.this, bitmap, 100,
                                           "acme_share_" + System.currentTimeMillis() + ".png");
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   ToastUtil.showToast("");
                               }
                           }
                )
        );
    }

    /**
     * Stores the bean under Constants.INTENT_KEY_BEAN, the key handleIntent reads back as a
     * Serializable extra.
     */
    public static Intent createIntent(Context mContext, GoodsShareBean bean) {
        Intent intent = new Intent(mContext, GoodsSharePosterMakeActivity.class);
        intent.putExtra(Constants.INTENT_KEY_BEAN, bean);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PosterPresenter newPresenter() {
        return new PosterPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance runs the new bean through the same path, which replaces the picker
        // items and the poster.
        handleIntent(intent);
    }

    /**
     * hande传递的数据
     *
     * @param mIntent
     */
    private void handleIntent(Intent mIntent) {
        // An intent without the bean extra, or with a null bean, leaves the screen unchanged.
        if (null != mIntent && mIntent.hasExtra(Constants.INTENT_KEY_BEAN)) {
            shareBean = (GoodsShareBean) mIntent.getSerializableExtra(Constants.INTENT_KEY_BEAN);
            if (null != shareBean) {
                // Both values must be set before showPosters, because showPosters leads through
                // refreshIndicator and showPosterFragment to submitPosters, which sends them. A
                // coupon price of "0" gives hasCoupon false and "5" gives true.
                hasCoupon = NumberUtil.toDouble(shareBean.getQuan_price()) > 0;
                origin = NumberUtil.parseInt(shareBean.getOrigin());
                // showPosters dereferences adapter, so initViews must already have run when an
                // intent carrying a bean arrives.
                showPosters(shareBean);
            }
        }
    }

    @Override
    protected void initViews() {
        imageLeftBack.setImageResource(R.drawable.icon_norm_back_white);
        imageLeftBack.setOnClickListener(view -> finish());
        tvGoodsListTitle.setText("\u5236\u4f5c\u62fc\u56fe\u6d77\u62a5");
        tvGoodsListTitle.setTextColor(Color.WHITE);

        TitleBarUtils.initTitleBar(this, llTitleBar, true);

        // The adapter starts empty; showPosters fills it from the bean's pictures.
        adapter = new GoodsSharePosterMakeTopAdapter(null);
        rvGoodsPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGoodsPics.setAdapter(adapter);
        //adapter初始化完成之后可以观察
        adapter.setOnSelectChangeListener(this::refreshIndicator);

        // The decoration is added only when the list has none yet, so running this setup again
        // does not stack extra spacing.
        SpaceItemDecoration decoration = new SpaceItemDecoration(mContext, 10010, 7);
        if (rvGoodsPics.getItemDecorationCount() == 0) {
            rvGoodsPics.addItemDecoration(decoration);
        }

        // Passes the new checked state only to the fragment that posterStyle names. Fragments
        // created later take the checkbox state as a constructor argument in showPosterFragment
        // instead.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (posterStyle) {
                    case 1:
                        if (null != posterOneFragment) {
                            posterOneFragment.applyShowState(isChecked);
                        }
                        break;
                    case 2:
                        if (null != posterTwoFragment) {
                            posterTwoFragment.setQrAndTipVisible(isChecked);
                        }
                        break;
                    case 3:
                        if (null != posterThreeFragment) {
                            posterThreeFragment.applyShowState(isChecked);
                        }
                        break;
                    case 4:
                        if (null != posterFourFragment) {
                            posterFourFragment.setQrAndTipVisible(isChecked);
                        }
                        break;
                    case 5:
                        if (null != posterFiveFragment) {
                            posterFiveFragment.setQrAndTipVisible(isChecked);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_goods_share_poster_make;
    }

    private void showPosters(final GoodsShareBean bean) {
        // Does nothing when the bean has no picture list or an empty one, so any earlier picker
        // items stay.
        if (null != bean
                && null != bean.getPic_list()
                && bean.getPic_list().size() > 0) {
            final ArrayList<GoodsSelectedBean> tempList = new ArrayList<>();
            int len = bean.getPic_list().size();
            // At most five pictures are offered, one for each poster style. With eight pictures,
            // only the first five become items.
            if (len >= 5) {
                len = 5;
            }
            for (int i = 0; i < len; i++) {
                GoodsSelectedBean temp = new GoodsSelectedBean();
                temp.setPicUrl(bean.getPic_list().get(i));
                //默认第一个选中
                boolean isSelected = i == 0;
                temp.setSelected(isSelected);
                tempList.add(temp);
            }
            // With the items set, refreshIndicator builds the first poster from the single
            // pre-selected picture. For example, five items give the indicator "1/5" and poster
            // style 1.
            adapter.setNewData(tempList);
            adapter.refreshSelection();
            refreshIndicator();
        }
    }

    private void refreshIndicator() {
        // A null or empty selection leaves picUrls empty, and showPosterFragment then hides the
        // poster container.
        final ArrayList<GoodsSelectedBean> beans = adapter.getSelectedBeans();
        picUrls.clear();
        if (null != beans && beans.size() > 0) {
            for (GoodsSelectedBean bean : beans) {
                picUrls.add(bean.getPicUrl());
            }
        }
        // Shows the selected count over the total, e.g. three selected out of five items gives
        // "3/5".
        tvIndicator.setText(String.format(Locale.CHINESE, "%d/%d", picUrls.size(),
                adapter.getData().size()));

        //展示海报
        showPosterFragment(picUrls, shareBean);
    }

    /**
     * The number of selected URLs picks the style. For two URLs, posterStyle becomes 2 and the
     * container's content is replaced by a new PosterTwoFragment built from the bean, the URLs and
     * the checkbox state. The QR request follows the commit; with no URLs the container is hidden
     * and no request is made.
     */
    private void showPosterFragment(ArrayList<String> picUrls, GoodsShareBean shareBean) {
        if (null != picUrls && picUrls.size() >= 1) {
            layoutGoodsContent.setVisibility(View.VISIBLE);
            //创建海报，同时将图片信息和商品的信息传递过去
            int len = picUrls.size();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();//事务

            switch (len) {
                case 1:
                    posterStyle = 1;
                    posterOneFragment = PosterOneFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterOneFragment, "PosterOneFragment");
                    break;
                case 2:
                    posterStyle = 2;
                    posterTwoFragment = PosterTwoFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterTwoFragment, "PosterTwoFragment");
                    break;
                case 3:
                    posterStyle = 3;
                    posterThreeFragment = PosterThreeFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterThreeFragment, "PosterThreeFragment");
                    break;
                case 4:
                    posterStyle = 4;
                    posterFourFragment = PosterFourFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterFourFragment, "PosterFourFragment");
                    break;
                case 5:
                    posterStyle = 5;
                    posterFiveFragment = PosterFiveFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterFiveFragment, "PosterFiveFragment");
                    break;
            }
            transaction.commit();

            //向体系去拿取对应的二维码
            submitPosters();
        } else {
            layoutGoodsContent.setVisibility(View.GONE);
        }
    }

    private void submitPosters() {
        //订组装唯一参数
        if (null != shareBean && null != picUrls && picUrls.size() > 0) {
            // Joins the selected URLs with commas and no trailing comma, so a, b and c become
            // "a,b,c". This string is sent as the key together with the item and goods ids.
            final StringBuilder keyBuilder = new StringBuilder();
            for (int i = 0; i < picUrls.size(); i++) {
                keyBuilder.append(picUrls.get(i));
                if (i == picUrls.size() - 1) {
                } else {
                    keyBuilder.append(",");
                }
            }
            // Cleared before each request so that a save cannot go through on a QR result from an
            // earlier selection.
            qrReady = false;
            ((PosterPresenter) getPresenter()).getPosterQrCode(getApplicationContext(),
                    shareBean.getId(),
                    shareBean.getGoods_id(),
                    keyBuilder.toString(),
                    hasCoupon ? "1" : "0",
                    "" + origin
            );
        }
    }

    /**
     * Marks the QR code as not ready and turns the current style's QR view into a retry button:
     * tapping it calls submitPosters again with the current picUrls. Each style's fragment has its
     * own error and view methods, so each case calls a different pair.
     */
    @Override
    public void onQrCodeFailed() {
        qrReady = false;
        switch (posterStyle) {
            case 1:
                if (null != posterOneFragment) {
                    posterOneFragment.showErrorQr();
                    posterOneFragment.getQrShareView().setOnClickListener(view -> {
                        submitPosters();
                    });
                }
                break;
            case 2:
                if (null != posterTwoFragment) {
                    posterTwoFragment.showQrError();
                    posterTwoFragment.getImgQrShare().setOnClickListener(view -> {
                        submitPosters();
                    });
                }
                break;
            case 3:
                if (null != posterThreeFragment) {
                    posterThreeFragment.showErrorQr();
                    posterThreeFragment.getQrShareView().setOnClickListener(view -> {
                        submitPosters();
                    });
                }
                break;
            case 4:
                if (null != posterFourFragment) {
                    posterFourFragment.showErrorQrCode();
                    posterFourFragment.getImgQrShare().setOnClickListener(view -> {
                        submitPosters();
                    });
                }
                break;
            case 5:
                if (null != posterFiveFragment) {
                    posterFiveFragment.showQrError();
                    posterFiveFragment.getQrImageView().setOnClickListener(view -> {
                        submitPosters();
                    });
                }
                break;
        }
    }

    /**
     * Passes a non-empty code and the current checkbox state to the fragment that posterStyle
     * names; nothing happens if that style's fragment field is null.
     */
    @Override
    public void onQrCodeLoaded(String qrCode) {
        // Set even when qrCode is empty. In that case no fragment is updated.
        qrReady = true;
        if (!TextUtils.isEmpty(qrCode)) {
            switch (posterStyle) {
                case 1:
                    if (null != posterOneFragment) {
                        posterOneFragment.showQrCode(qrCode, checkbox.isChecked());
                    }
                    break;
                case 2:
                    if (null != posterTwoFragment) {
                        posterTwoFragment.loadQrCode(qrCode, checkbox.isChecked());
                    }
                    break;
                case 3:
                    if (null != posterThreeFragment) {
                        posterThreeFragment.showQrCode(qrCode, checkbox.isChecked());
                    }
                    break;
                case 4:
                    if (null != posterFourFragment) {
                        posterFourFragment.loadQrCode(qrCode, checkbox.isChecked());
                    }
                    break;
                case 5:
                    if (null != posterFiveFragment) {
                        posterFiveFragment.loadQrCode(qrCode, checkbox.isChecked());
                    }
                    break;
            }
        }
    }
}
