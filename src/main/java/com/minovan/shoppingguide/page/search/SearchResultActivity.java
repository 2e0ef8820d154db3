/*
 * Shows the goods the server returns for one keyword in a two-column grid. onCreate reads the
 * keyword from the intent extra, shows it in the title view and sends it as the "keyword"
 * parameter of the goods list request. The request runs on the io scheduler, and its result is
 * handed to the adapter on the main thread. The subscription is kept in a field so that onDestroy
 * can dispose it.
 */
package com.minovan.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The goods that the server finds for a search keyword, in a plain list. */
public class SearchResultActivity extends Activity {

    /**
     * Both search presenters put the trimmed keyword under this key before starting the page.
     */
    public static final String EXTRA_KEYWORD = "intent_search_keyword";

    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        ((TextView) findViewById(R.id.tv_search_result_keyword)).setText(keyword);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_search_result);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        HomeGoodsAdapter adapter = new HomeGoodsAdapter("search");
        recycler.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        // On an error the stack trace is printed and the grid stays empty.
        request = ApiManager.INSTANCE.goodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> adapter.setData(result.getData()), Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a response that arrives after the page is gone from reaching the
        // adapter.
        request.dispose();
        super.onDestroy();
    }
}
