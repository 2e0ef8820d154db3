/*
 * Lists the user's messages. onCreate requests them with the stored token. On the main thread,
 * each MessageBean becomes a two-line row, title plus date above the content, shown through a
 * SimpleAdapter. The call is disposed when the activity is destroyed.
 */
package com.minovan.shoppingguide.page.personal.msg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.model.MessageBean;
import com.minovan.shoppingguide.util.common.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The user's messages from the server; reading them clears the home tab's message point. */
public class MessageActivity extends Activity {

    /**
     * Assigned in onCreate, so it is non-null by the time onDestroy runs.
     */
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ListView list = (ListView) findViewById(R.id.list_message);
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        // On a stream error the stack trace is printed and the list stays without an adapter.
        request = ApiManager.INSTANCE.userMessages(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<Map<String, String>> rows = new ArrayList<>();
                    for (MessageBean message : result.getData()) {
                        Map<String, String> row = new HashMap<>();
                        // The title and date are joined by two spaces in the first line; the keys
                        // must match the from array passed to the adapter.
                        row.put("title", message.getTitle() + "  " + message.getDate());
                        row.put("content", message.getContent());
                        rows.add(row);
                    }
                    // The keys title and content map in order to text1 and text2 of the platform
                    // two-line item.
                    list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                            new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2}));
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        request.dispose();
        super.onDestroy();
    }
}
