package com.minovan.shoppingguide.page.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.minovan.shoppingguide.page.comments.FragmentComments;
import com.minovan.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.minovan.shoppingguide.page.footprint.BrowseGoodsActivity;

/** The goods page that IntentUtil.startGoodsDetail opens: the goods of its IntentGoodsDetailBean. */
public class GoodsDetailActivity extends Activity {

    public static final String EXTRA_GOODS = "intent_goods_detail_bean";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(EXTRA_GOODS);
        BrowseGoodsActivity.recordVisit(this, bean);
        ((TextView) findViewById(R.id.tv_goods_detail_name)).setText(bean.getGoodsName());
        Glide.with(this).load(bean.getImage()).into((ImageView) findViewById(R.id.img_goods_detail_pic));
        findViewById(R.id.btn_goods_detail_comments).setOnClickListener(v -> startActivity(new Intent(this, GoodsDetailsCommentsActivity.class).putExtra(FragmentComments.tbIdKey, bean.getId())));
        findViewById(R.id.btn_goods_detail_poster).setOnClickListener(v -> startActivity(GoodsSharePosterMakeActivity.createIntent(this, GoodsShareBean.of(bean.getId(), bean.getGoodsName(), bean.getImage()))));
    }
}
