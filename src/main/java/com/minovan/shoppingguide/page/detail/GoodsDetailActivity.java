/*
 * Fills the page from the IntentGoodsDetailBean extra and records the visit, then wires two
 * buttons. One opens the comments screen with the goods id as its tbId; the other asks the server
 * for the goods' share data and opens the poster maker with it. All poster requests go into one
 * CompositeDisposable that onDestroy disposes.
 */
package com.minovan.shoppingguide.page.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.page.comments.FragmentComments;
import com.minovan.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.minovan.shoppingguide.page.footprint.BrowseGoodsActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** The goods page that IntentUtil.startGoodsDetail opens: the goods of its IntentGoodsDetailBean; its poster gets the goods' share data from the server. */
public class GoodsDetailActivity extends Activity {

    /**
     * Key of the required extra; its value must be an IntentGoodsDetailBean, because onCreate
     * casts it and reads it straight away with no null check.
     */
    public static final String EXTRA_GOODS = "intent_goods_detail_bean";

    /** The requests of the goods' share data for the poster, dropped with the page. */
    private final CompositeDisposable requests = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(EXTRA_GOODS);
        BrowseGoodsActivity.recordVisit(this, bean);
        ((TextView) findViewById(R.id.tv_goods_detail_name)).setText(bean.getGoodsName());
        Glide.with(this).load(bean.getImage()).into((ImageView) findViewById(R.id.img_goods_detail_pic));
        findViewById(R.id.btn_goods_detail_comments).setOnClickListener(v -> startActivity(new Intent(this, GoodsDetailsCommentsActivity.class).putExtra(FragmentComments.tbIdKey, bean.getId())));
        Map<String, String> params = new HashMap<>();
        // The map is built once and shared by every later poster tap, so each one sends the same
        // goodsId.
        params.put("goodsId", bean.getId());
        // Each tap starts its own request; on success result.getData() goes to the poster maker,
        // and a failure is only printed.
        findViewById(R.id.btn_goods_detail_poster).setOnClickListener(v -> requests.add(ApiManager.INSTANCE.getGoodsShareInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> startActivity(GoodsSharePosterMakeActivity.createIntent(this, result.getData())), Throwable::printStackTrace)));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super drops any request still running, so a late answer cannot open the
        // poster maker from a destroyed page.
        requests.dispose();
        super.onDestroy();
    }
}
