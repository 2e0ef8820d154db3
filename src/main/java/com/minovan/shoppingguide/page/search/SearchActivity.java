/*
 * Hosts DtkSearchFragment, created with the EXTRA_FROM string of the launching Intent, and marks
 * it as visible to the user each time the page starts.
 */
package com.minovan.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.util.navigation.SearchJumper;

/** The search host: it holds DtkSearchFragment. */
public class SearchActivity extends FragmentActivity {

    private DtkSearchFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // A missing extra passes null to newInstance.
        fragment = DtkSearchFragment.newInstance(getIntent().getStringExtra(SearchJumper.EXTRA_FROM));
        // commitNow adds the fragment synchronously, so it is attached before onStart calls into
        // it.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_search_content, fragment).commitNow();
    }

    /** The page shows (again): its view exists from here on. */
    @Override
    protected void onStart() {
        super.onStart();
        fragment.setUserVisibleHint(true);
    }
}
