/*
 * Runs the search page: suggestions while typing, hot words, category tags, a local history shown
 * as tag rows, and opening the results page. initSearchView wires the keyword box and the buttons,
 * and loadSearchData starts the two server requests and draws the history. The keyboard action,
 * the search icon, a suggestion and a tag all pass their text to view.setKeyword. search puts the
 * word first in the history, hides the suggestions and starts SearchResultActivity. The history is
 * one newline-joined string in a private shared preferences file, read by history() and written by
 * search.
 */
package com.minovan.shoppingguide.page.search.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.minovan.shoppingguide.page.search.DtkSearchView;
import com.minovan.shoppingguide.page.search.SearchResultActivity;
import com.minovan.shoppingguide.util.navigation.SearchJumper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Drives the search page; the search history is kept on the device, newest first. */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    /**
     * Saving keeps only this many newest words and drops the older ones.
     */
    private static final int HISTORY_SIZE = 10;
    private static final String HISTORY_KEY = "history";

    private final DtkSearchView view;
    /**
     * All three kinds of request started here, suggestions, hot words and category tags, are added
     * to this container.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** The related words asked for last: a search drops them. */
    private Disposable relatedWords;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    private SharedPreferences prefs() {
        return view.getHostActivity().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    @Override
    public void initSearchView() {
        // The hot word from the caller only sets the hint, and the box itself stays empty.
        Goods_Search_Hot_New hint = (Goods_Search_Hot_New) view.getIntent().getSerializableExtra(SearchJumper.EXTRA_HOT_WORD);
        if (hint != null) {
            view.getEdtSearchKeyword().setHint(hint.getName());
        }
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit asks for suggestions for the trimmed text, so typing "ab" sends "a"
                // and then "ab".
                showRelativeWords(s.toString().trim());
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener((v, actionId, event) -> {
            view.setKeyword(v.getText().toString());
            return true;
        });
        view.getLinearRightIconSearch().setOnClickListener(v -> view.setKeyword(view.getEdtSearchKeyword().getText().toString()));
        view.getListRelativeSearchWord().setOnItemClickListener((parent, item, position, id) ->
                view.setKeyword((String) parent.getItemAtPosition(position)));
        view.getLinearClearHistory().setOnClickListener(v -> {
            prefs().edit().remove(HISTORY_KEY).apply();
            refreshData();
        });
    }

    private void showRelativeWords(String text) {
        // A box that is empty after trimming hides the suggestion panel and sends no request.
        if (text.isEmpty()) {
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", text);
        // Each edit starts a new request, and this field keeps only the newest so that search can
        // cancel it.
        relatedWords = ApiManager.INSTANCE.searchSuggest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                            android.R.layout.simple_list_item_1, result.getData()));
                    // The panel shows only when the server returns at least one suggestion.
                    view.getLayoutSearchWordRelative().setVisibility(result.getData().isEmpty() ? View.GONE : View.VISIBLE);
                }, Throwable::printStackTrace);
        disposables.add(relatedWords);
    }

    @Override
    public void loadSearchData() {
        disposables.add(ApiManager.INSTANCE.searchHotWords(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<String> names = new ArrayList<>();
                    // Hot words arrive as objects, and only their names become tags, in the order
                    // the server sends them.
                    for (Goods_Search_Hot_New word : result.getData()) {
                        names.add(word.getName());
                    }
                    showTags(view.getLinearHotList(), view.getFlowlayoutSearchHot(), names);
                }, Throwable::printStackTrace));
        disposables.add(ApiManager.INSTANCE.searchCategoryTags(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showTags(view.getLinearCategoryList(), view.getFlowlayoutSearchCategory(), result.getData()),
                        Throwable::printStackTrace));
        // The history is drawn at once from local storage and does not wait for the two requests.
        refreshData();
    }

    private List<String> history() {
        String saved = prefs().getString(HISTORY_KEY, "");
        // With no saved string the result is an empty list, and "a\nb" gives [a, b]; a new
        // ArrayList is returned so that search can remove and insert.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    @Override
    public void refreshData() {
        showTags(view.getLinearHistoryList(), view.getFlowlayoutSearchHistory(), history());
    }

    private void showTags(LinearLayout base, TagFlowLayout flow, List<String> words) {
        // An empty list hides the whole row, its title included, rather than leaving an empty tag
        // area.
        base.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(text);
                return tag;
            }
        });
        flow.setOnTagClickListener((tag, position, parent) -> {
            // The list this adapter was built from is captured, so a tap gives the word at that
            // position in it.
            view.setKeyword(words.get(position));
            return true;
        });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        String name = word.getName() == null ? "" : word.getName().trim();
        if (name.isEmpty()) {
            return;
        }
        List<String> history = history();
        // Removing the word first keeps it from appearing twice: with [a, b, c], searching "b"
        // gives [b, a, c].
        history.remove(name);
        history.add(0, name);
        // With 10 saved words and a new one the list holds 11, and subList(0, 10) drops the
        // oldest.
        prefs().edit().putString(HISTORY_KEY, TextUtils.join("\n", history.subList(0, Math.min(HISTORY_SIZE, history.size())))).apply();
        refreshData();
        // A suggestion result arriving later could make the panel visible again after the next
        // line hides it.
        if (relatedWords != null) {
            relatedWords.dispose();
        }
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        Intent intent = new Intent(view.getHostActivity(), SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.EXTRA_KEYWORD, name);
        view.getHostActivity().startActivity(intent);
    }
}
