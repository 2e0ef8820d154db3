package com.minovan.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.minovan.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.minovan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.minovan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.minovan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.minovan.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.minovan.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a bottom bar whose tabs are the index fragments. Switching hides the old tab and
 * shows the new one, giving each its invisible/visible hook through setUserVisibleHint.
 */
public class IndexActivity extends FragmentActivity {

    /** Set while a push asks the (older) home tab to jump to a pushed category. */
    public static boolean isPushJump = false;

    private final List<BaseChildFragment> tabs = new ArrayList<>();
    private LinearLayout tabBar;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the tabs are made anew below, not restored: they keep their views and presenters in static fields
        super.onCreate(null);
        setContentView(R.layout.activity_index);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        // one line a tab, in this order: home, category, nine, flash sale, favourites, personal
        addTab(R.string.index_tab_home, IndexHomeNewFragment.newInstance("home"));
        addTab(R.string.index_tab_category, IndexCategoryPro2Fg.newInstance());
        addTab(R.string.index_tab_nine, IndexNineNewFragment.newInstance("nine"));
        addTab(R.string.index_tab_ddq, IndexDdqNewFragment.newInstance("ddq"));
        addTab(R.string.index_tab_favorite, IndexCollectFragment.newInstance("favorite"));
        addTab(R.string.index_tab_personal, IndexPersonalCenterFragment.newInstance("personal"));
        selectTab(0);
    }

    private void addTab(int label, BaseChildFragment fragment) {
        final int index = tabs.size();
        tabs.add(fragment);
        TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_index_tab, tabBar, false);
        tab.setText(label);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        tabBar.addView(tab);
    }

    /** Shows the tab of this fragment class (the personal centre's favourites entry). */
    public void selectTab(Class<? extends BaseChildFragment> tabClass) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabClass.isInstance(tabs.get(i))) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        if (index == current) {
            return;
        }
        BaseChildFragment old = current >= 0 ? tabs.get(current) : null;
        BaseChildFragment next = tabs.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (old != null) {
            transaction.hide(old);
        }
        if (next.isAdded()) {
            transaction.show(next);
        } else {
            transaction.add(R.id.frame_index_content, next);
        }
        transaction.commitNow();
        current = index;
        if (old != null) {
            old.setUserVisibleHint(false);
        }
        next.setUserVisibleHint(true);
        refreshIndexState();
    }

    /** The tabs not on screen are dropped, so each loads afresh, as a new fragment of its class, when it is opened again. */
    public void refreshIndexData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            if (i != current && tabs.get(i).isAdded()) {
                transaction.remove(tabs.get(i));
                tabs.set(i, (BaseChildFragment) Fragment.instantiate(this, tabs.get(i).getClass().getName(), tabs.get(i).getArguments()));
            }
        }
        transaction.commitNow();
    }

    /** Marks the current tab in the bottom bar. */
    public void refreshIndexState() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == current);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tabs.get(current).onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && current == 0
                && IndexHomeNewFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
