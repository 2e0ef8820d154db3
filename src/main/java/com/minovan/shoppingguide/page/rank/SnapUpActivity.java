/*
 * Rank page built on BaseMvpActivity hooks: createPresenter, getLayoutId and initViews. initViews
 * finds the widgets and asks SnapUpCategoryPresenter for categories, which answer through
 * showCategories or onError. A non-empty list becomes a ViewPager with one SnapUpListFragment per
 * category and tabs titled by category name. An empty list or a failure switches LoadStatusView to
 * its empty or error state, whose retry loads again. The float counter and go-top views are
 * exposed through getters and hidden on every page switch.
 */
package com.minovan.shoppingguide.page.rank;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.minovan.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.minovan.shoppingguide.page.rank.presenter.SnapUpCategoryPresenter;

import java.util.List;

/**
 * The rank page: one tab of SnapUpListFragment per rank category, and the float counter and
 * go-top button its lists drive.
 */
public class SnapUpActivity extends BaseMvpActivity implements SnapUpCategoryContract.CategoryView {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LoadStatusView loadStatusView;
    private RelativeLayout relativeFloatBtn;
    private LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    @Override
    protected BasePresenter createPresenter() {
        return new SnapUpCategoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_snap_up);
        viewPager = (ViewPager) findViewById(R.id.viewpager_snap_up);
        loadStatusView = (LoadStatusView) findViewById(R.id.load_status_view);
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        // Retry from the error or empty view repeats the same load.
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
        loadCategories();
    }

    /**
     * The cast relies on createPresenter supplying a SnapUpCategoryPresenter. The loading state is
     * shown first, so a retry replaces the error view at once.
     */
    private void loadCategories() {
        loadStatusView.showLoading();
        ((SnapUpCategoryPresenter) getPresenter()).loadCategories(getApplicationContext());
    }

    @Override
    public void showCategories(final List<SnapUpCategoryEntityPhp> entities) {
        // Null and empty lists are treated alike.
        if (entities == null || entities.isEmpty()) {
            loadStatusView.showEmpty();
            return;
        }
        loadStatusView.showContent();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SnapUpCategoryEntityPhp category = entities.get(position);
                // Each page gets the category's id and name, its tab index and an empty fourth
                // argument. FragmentPagerAdapter calls getItem only for positions it has not built
                // yet.
                return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, "");
            }

            @Override
            public int getCount() {
                return entities.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return entities.get(position).getName();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any page switch hides the float button area.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
        // Tabs are built from getPageTitle, so each tab shows its category's name.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onError(Throwable e) {
        // Any failure shows the error view, including a non-zero server code that the presenter
        // turns into an exception.
        loadStatusView.showError();
    }

    /**
     * These getters hand the float views to code outside the activity; they are null until
     * initViews has run.
     */
    public LinearLayout getIndicatorLayout() {
        return linearFloatBtnNum;
    }

    public TextView getIndicatorCurrentText() {
        return tvFloatBtnNumCurrent;
    }

    public TextView getIndicatorTotalText() {
        return tvFloatBtnNumTotal;
    }

    public RelativeLayout getGoTopLayout() {
        return relativeFloatBtn;
    }

    public LinearLayout getGoTopButton() {
        return linearFloatBtnToTop;
    }
}
