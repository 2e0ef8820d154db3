/*
 * Tests the search page end to end under Robolectric, starting from the launcher's home tab.
 * openSearch must run first: it calls TestSupport.server(), builds IndexActivity, waits until the
 * home fragment reports loaded, clicks the search box and builds SearchActivity from the intent
 * that click started. The tests then click tags or type keywords and build SearchResultActivity
 * from each started intent through results(). They poll with idleUntil because hot words, related
 * words and result counts are filled in after setup, not during it.
 */
package com.minovan.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;
import com.minovan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search from the home tab's search box: hot words, category tags, results, history. */
@RunWith(RobolectricTestRunner.class)
public class DtkSearchFragmentTest {

    private SearchActivity search;

    /**
     * Robolectric removes the intent it returns, so each started activity can be read only once;
     * the result is null when nothing was started since the last call.
     */
    private Intent nextStarted() {
        return shadowOf(search).getNextStartedActivity();
    }

    /**
     * Each child is cast to TextView, and the texts are joined with single spaces: children dress,
     * phone and tea give "dress phone tea", and no children give "".
     */
    private String tags(int id) {
        StringBuilder words = new StringBuilder();
        TagFlowLayout flow = search.findViewById(id);
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.append(((TextView) flow.getChildAt(i)).getText()).append(' ');
        }
        return words.toString().trim();
    }

    /** Opens search from the launcher's search box and waits for its hot words and category tags. */
    private void openSearch() {
        TestSupport.server();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestSupport.idleUntil(() -> IndexHomeNewFragment.loaded);
        TestSupport.click(index.findViewById(R.id.linear_index_home_search_base));
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());

        // Built from the intent the home search box started, so the search page gets whatever
        // extras that click put in it.
        search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        TestSupport.idleUntil(() -> tags(R.id.flowlayout_search_hot).equals("dress phone tea")
                && tags(R.id.flowlayout_search_category).equals("Women Food Digital"));
    }

    /**
     * Consumes the intent of the latest search, so call it right after that search and before any
     * other nextStarted.
     */
    private RecyclerView results() {
        SearchResultActivity list = Robolectric.buildActivity(SearchResultActivity.class, nextStarted()).setup().get();
        return list.findViewById(R.id.recycler_search_result);
    }

    @Test
    public void searchShowsHotWordsAndTagsSearchesAndKeepsTheHistory() {
        openSearch();
        EditText keyword = search.findViewById(R.id.edt_search_keyword);
        assertEquals("dress", keyword.getHint().toString());
        assertEquals(View.GONE, search.findViewById(R.id.linear_history_list).getVisibility());

        // With the field empty and only the hint "dress" shown, the search icon starts nothing;
        // the hint is not searched.
        TestSupport.click(search.findViewById(R.id.linear_right_icon_search));
        assertNull(nextStarted());

        // Child 1 is "phone" in the hot-word order openSearch waited for; clicking it fills the
        // field and starts a search.
        TestSupport.click(((TagFlowLayout) search.findViewById(R.id.flowlayout_search_hot)).getChildAt(1));
        assertEquals("phone", keyword.getText().toString());
        RecyclerView goods = results();
        TestSupport.idleUntil(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals("phone", tags(R.id.flowlayout_search_history));

        keyword.setText("choc");
        ListView related = search.findViewById(R.id.list_relative_search_word);
        // Typing "choc" makes the related-word list appear later, so wait until it has an adapter
        // holding one entry.
        TestSupport.idleUntil(() -> related.getAdapter() != null && related.getAdapter().getCount() == 1);
        assertEquals("chocolate", related.getAdapter().getItem(0));
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("choc", nextStarted().getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
        // The newest keyword comes first in the history: "choc" goes ahead of "phone".
        assertEquals("choc phone", tags(R.id.flowlayout_search_history));

        TestSupport.click(search.findViewById(R.id.linear_clear_history));
        assertEquals("", tags(R.id.flowlayout_search_history));
        assertEquals(View.GONE, search.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void aCategoryTagListsTheGoodsOfThatCategory() {
        openSearch();
        // Child 1 is "Food" in the category order "Women Food Digital" that openSearch waited for.
        TestSupport.click(((TagFlowLayout) search.findViewById(R.id.flowlayout_search_category)).getChildAt(1));
        RecyclerView goods = results();
        TestSupport.idleUntil(() -> goods.getAdapter().getItemCount() == 4);
    }
}
