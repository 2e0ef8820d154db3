/*
 * Reads the goods' tbId from the starting intent into a field, then builds a two-page ViewPager
 * whose adapter makes the comments fragment or the question-list fragment from that id and whose
 * page titles feed the TabLayout. onQuestionClicked reuses the same field, so it needs onCreate to
 * have run first.
 */
package com.minovan.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app289206.R;

/**
 * Comments and Q&A of one goods, in two tabs. Started with the goods' tbId as the extra
 * FragmentComments.tbIdKey. A tapped question opens FragmentGoodsQuestionDetail above the tabs.
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {

    private String tbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        tbId = getIntent().getStringExtra(FragmentComments.tbIdKey);
        final int[] titles = {R.string.comments_tab_comments, R.string.comments_tab_questions};
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager_comments);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the comments page; every other position, which with two titles can
                // only be 1, is the question list.
                return position == 0 ? FragmentComments.newInstance(tbId) : FragmentGoodsQuestionList.newInstance(tbId);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tab_comments)).setupWithViewPager(pager);
    }

    /**
     * The detail goes into its own container over the tabs, and the transaction is put on the back
     * stack so Back removes the detail and shows the tabs again.
     */
    public void onQuestionClicked() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_question_detail, FragmentGoodsQuestionDetail.newInstance(tbId))
                .addToBackStack(null)
                .commit();
    }
}
