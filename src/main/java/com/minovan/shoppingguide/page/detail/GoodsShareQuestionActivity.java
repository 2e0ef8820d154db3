/*
 * Shows a sharing help page in a web view. initViews sets a white status bar, wires the top bar's
 * back button and title, then asks the presenter to load the content, passing this screen as the
 * contract view. Content handed to onContentLoaded is URL-decoded and formatted as HTML before it
 * is displayed.
 */
package com.minovan.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.detail.contract.QuestionContract;
import com.minovan.shoppingguide.page.detail.presenter.QuestionPresenter;
import com.minovan.shoppingguide.util.html.HtmlUtil;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.statusbar.StatusBarUtil;
import com.dtk.lib_view.topbar.QMUITopBar;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GoodsShareQuestionActivity extends BaseMvpActivity implements QuestionContract.QuestionContractView {

    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.ad_webview_qs)
    AdvancedWebView webContent;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Activity跳转
     */
    public static Intent createIntent(Context mContext) {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, GoodsShareQuestionActivity.class);
        return mIntent;
    }

    protected QuestionPresenter newPresenter() {
        return new QuestionPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.initStatusBar(this);
        //topbar设置
        topBar.getBackButton().setOnClickListener(view -> {
            this.finish();
        });
        topBar.setTitle(getString(R.string.app_title_shere_question));
        ((QuestionPresenter) getPresenter()).loadQuestionContent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share_list_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentLoaded(String content) {
        // Null or empty content leaves the web view as it was. If decoding throws, the stack trace
        // is printed and the undecoded text is shown instead.
        if (!TextUtils.isEmpty(content)) {
            try {
                content = URLDecoder.decode(content, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //采用自定义排版的webview
            webContent.loadHtml(HtmlUtil.format(content));
        }
    }
}
