/*
 * Hosts a search screen whose view fields are filled in onCreateView and handed through the
 * AllSearchView getters to an AllSearchPresenter created in initPresenter. Loading is lazy:
 * initView marks the fragment prepared and calls lazyLoad, which starts presenter.initData only
 * when the fragment is also visible. On resume, and on becoming visible while needsReload is set,
 * it compares the keyword from ClipboardKeywordReader.readKeyword with the last stored keyword.
 * When they differ it offers a confirm dialog whose positive button runs a search. setKeyword
 * fills both keyword views and searches directly.
 */
package com.minovan.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.minovan.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.minovan.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.minovan.shoppingguide.store.keyword.LastSearchKeywordStore;
import com.minovan.shoppingguide.ui.fragment.base.BaseFragment;
import com.minovan.shoppingguide.ui.widget.CleanableEditText;
import com.minovan.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.minovan.shoppingguide.util.input.ClipboardKeywordReader;
import com.minovan.shoppingguide.util.input.KeyboardUtils;
import com.xckj.stat.sdk.tracker.PageTracker;

/**
 * 搜索页Fragment
 */
public class AllSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        AllSearchView {

    /**
     * Passed as the page name to PageTracker.onPageStart in onResume.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();

    private AllSearchPresenter presenter;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    public AllSearchFragment() {
        //Required empty public constructor
    }

    /**
     * Puts category_tag in the arguments bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static AllSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 是否是用户可见
     */
    @Override
    public void onVisible() {
        super.onVisible();
        // needsReload is true only between onResume and the next onPause, so a visibility change
        // while resumed repeats the keyword check that onResume already made.
        if (needsReload){
            syncSearchKeyword();
        }
    }

    /**
     * Set to true at the end of onResume and back to false in onPause.
     */
    private boolean needsReload = false;

    @Override
    public void onPause() {
        super.onPause();
        // Ends tracking only when the base class's resumed flag is set, pairing with the
        // onPageStart call in onResume.
        if (resumed) {
            PageTracker.onPageEnd();
        }
        needsReload = false;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. initView calls this right after setting isPrepared, and if the
        // fragment is not visible at that moment, initData is not started by that call.
        if (isVisible && isPrepared) {
            presenter.initData();
        }
    }

    @Override
    protected void initView() {
        // The back control handles the soft keyboard through KeyboardUtils before finishing the
        // host activity. It skips that step when the edit view has already been cleared by unbind.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭页面前先处理软键盘
                if (edtSearchKeyword != null) {
                    KeyboardUtils.controlSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        // isPrepared must be set before lazyLoad runs, or lazyLoad returns without loading.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view and reaches the widgets through the
        // getters below.
        presenter = new AllSearchPresenterImpl(AllSearchFragment.this);
    }

    /**
     * 获取搜索关键词
     */
    public String getKeyword() {
        // Returns the edit text trimmed, for example "  shoes " gives "shoes". Once unbind has
        // nulled the field, it returns an empty string.
        String result = "";
        if (edtSearchKeyword != null) {
            result += edtSearchKeyword.getText().toString();
        }
        return result.trim();
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this call; onDestroyView releases them again.
        ButterKnife.bind(AllSearchFragment.this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the keyword on every resume, then sets needsReload so onVisible repeats the check
        // while the fragment stays resumed.
        syncSearchKeyword();
        needsReload = true;
        // Tracking starts on every resume and is ended in onPause.
        PageTracker.onPageStart(TAG);
    }


    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The base class works with rootView, so the inflated layout must be stored there.
        rootView = inflater.inflate(R.layout.fragment_search_all, viewGroup, false);
    }


    private void syncSearchKeyword(){
        String localKw = LastSearchKeywordStore.getLastKeyword();
        String dtk_kw = ClipboardKeywordReader.readKeyword();
        // The dialog appears only when the read keyword is non-null, non-empty and different from
        // the stored one. The new keyword is then stored, so the same value is not offered again.
        // For example, with "a" stored and "b" read, the dialog shows and "b" is stored; the next
        // resume reads "b" again and does nothing. equals is called on the stored value, so
        // getLastKeyword must not return null.
        if (!(localKw.equals(dtk_kw)) && dtk_kw != null && !(dtk_kw.equals(""))) {
            showSaveKeywordDialog(dtk_kw);
            LastSearchKeywordStore.setLastKeyword(dtk_kw);
        }
    }

    private void showSaveKeywordDialog(final String keyword){
        // Without a host activity no dialog is shown, yet syncSearchKeyword still stores the
        // keyword afterwards.
        if (mActivity == null){
            return;
        }
        String msg = "" + keyword + "";
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, msg.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The dialog uses the host activity as its context.
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(mActivity);
        builder.setMessage(spannableString);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // The positive button dismisses the dialog, then searches with a
                // Goods_Search_Hot_New whose name and description are both the keyword and whose
                // act is 1. The search is skipped if no presenter exists.
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setAct(1);
                word.setName(keyword);
                word.setDescribe(keyword);
                if (presenter != null){
                    presenter.search(word);
                }
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The negative button only dismisses; the keyword has already been stored, so it
                // is not offered again.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

   /**
    * Ignores null or empty input. Otherwise it mirrors the keyword into the edit view and the text
    * view, puts the cursor at its end, and searches. Unlike getKeyword it uses the views and
    * presenter without null checks, so it must be called while the view is bound and after
    * initPresenter.
    */
   public void setKeyword(String keyword){
       if(keyword == null || keyword.equals("") || keyword.length() <= 0){
           return;
       }
       Goods_Search_Hot_New word = new Goods_Search_Hot_New();
       word.setAct(1);
       word.setName(keyword);
       word.setDescribe(keyword);
       edtSearchKeyword.setText(keyword);
       tvSearchKeyword.setText(keyword);
       edtSearchKeyword.setSelection(keyword.length());
       presenter.search(word);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the fragment's ViewBinder unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

    }



}
