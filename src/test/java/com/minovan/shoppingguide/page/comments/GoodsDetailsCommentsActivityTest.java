/*
 * Drives the goods comments screen under Robolectric against the StubServer. Each test opens a
 * goods page, taps its comments entry and builds the comments activity from the intent that the
 * tap recorded. The helpers find a fragment by type, force a list through measure and layout so
 * its rows exist, and report which state view of the load-status container shows. Together the
 * tests cover loaded comments with tag toggling and pull-to-refresh, the empty state for goods r2,
 * the error state and retry while the server is down, and the questions tab with its detail view.
 */
package com.minovan.shoppingguide.page.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Keyword;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.model.IntentGoodsDetailBean;
import com.minovan.shoppingguide.page.detail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {

    /** Opens the goods page of the goods and taps its comments entry. */
    private static GoodsDetailsCommentsActivity openFromGoodsPage(String goodsId) {
        // The server is started first so the goods page's requests have something to answer them.
        TestSupport.server();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goodsId);
        // Only the id is set on the bean, so everything else the page shows must come from the
        // server.
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                        .putExtra(GoodsDetailActivity.EXTRA_GOODS, bean)).setup().get();
        TestSupport.click(goods.findViewById(R.id.btn_goods_detail_comments));
        // Robolectric records started activities instead of launching them. The intent from the
        // click is taken here and built into a real activity.
        return Robolectric.buildActivity(GoodsDetailsCommentsActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the first attached fragment of the given type. It fails the test when there is none,
     * for example when the pager has not yet created that page.
     */
    private static <T extends Fragment> T fragment(GoodsDetailsCommentsActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * A RecyclerView makes no child views until it is measured and laid out. This forces a fixed
     * 1080 x 1920 pass so view holders and row text can be found.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The one state view of the LoadStatusView that shows, or null when its content shows. */
    private static View state(View root) {
        // Only direct children are scanned, and swipeToLoadLayout, which holds the content, is
        // skipped. Callers tell the states apart by class: a plain TextView for empty and a Button
        // for error.
        ViewGroup status = root.findViewById(R.id.load_status_view);
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getId() != R.id.swipeToLoadLayout) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void commentsShowTagsThatToggleAndRefreshReloads() {
        View root = fragment(openFromGoodsPage("d1"), FragmentComments.class).getView();
        RecyclerView list = laidOut(root, R.id.swipe_target);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The server has three comments for d1. Waiting on the count rather than idling once
        // avoids racing the reply.
        TestSupport.idleUntil(() -> comments.getData().size() == 3);
        assertEquals(null, state(root));

        // The list is laid out again because the footer is added with the data and exists as a
        // child view only after a new pass.
        laidOut(root, R.id.swipe_target);
        ArrayList<View> footer = new ArrayList<>();
        // The footer text says there are no more comments. Exactly one match means the end-of-list
        // footer appears once.
        list.findViewsWithText(footer, "没有更多评论了", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, footer.size());
        RecyclerView oneLine = root.findViewById(R.id.rv_single_line_comments);
        RecyclerView allTags = root.findViewById(R.id.rv_comments);
        List<?> tags = ((BaseQuickAdapter<?, ?>) oneLine.getAdapter()).getData();
        // Four keywords arrive, and the first, "Easy to use", carries a count of 3.
        assertEquals(4, tags.size());
        assertEquals("Easy to use", ((Keyword) tags.get(0)).getWord());
        assertEquals(3, ((Keyword) tags.get(0)).getCount());
        assertEquals(View.VISIBLE, oneLine.getVisibility());
        assertEquals(View.GONE, allTags.getVisibility());
        // btn_arrow swaps the one-line tag strip for the full tag list. A second tap swaps them
        // back.
        TestSupport.click(root.findViewById(R.id.btn_arrow));
        assertEquals(View.GONE, oneLine.getVisibility());
        assertEquals(View.VISIBLE, allTags.getVisibility());
        TestSupport.click(root.findViewById(R.id.btn_arrow));
        assertEquals(View.VISIBLE, oneLine.getVisibility());

        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        // The rows are cleared first, so finding three again after the refresh proves a new fetch
        // happened.
        comments.setNewData(null);
        swipe.setRefreshing(true);
        // The wait ends when the refresh handler finishes and the layout stops refreshing.
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
        assertEquals(3, comments.getData().size());
    }

    @Test
    public void goodsWithoutCommentsShowsTheEmptyState() {
        View root = fragment(openFromGoodsPage("r2"), FragmentComments.class).getView();
        // The class check is exact because Button extends TextView. Only the plain TextView empty
        // state passes, not the Button error state.
        TestSupport.idleUntil(() -> state(root) != null && state(root).getClass() == TextView.class);
    }

    @Test
    public void serverDownShowsErrorAndRetryRecovers() {
        View root = fragment(openFromGoodsPage("d1"), FragmentComments.class).getView();
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter();
        TestSupport.idleUntil(() -> comments.getData().size() == 3);
        comments.setNewData(null);
        // With the shared server stopped, the refresh fails. The finally block restarts the server
        // even if the wait fails, so later tests can still reach it.
        TestSupport.server().stop();
        try {
            ((SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
            TestSupport.idleUntil(() -> state(root) instanceof Button);
        } finally {
            TestSupport.server().start();
        }
        // Tapping the error button retries the load now that the server answers again.
        TestSupport.click(state(root));
        TestSupport.idleUntil(() -> comments.getData().size() == 3);
        assertEquals(null, state(root));
    }

    @Test
    public void questionsOfTheGoodsListAndATapShowsTheDetail() {
        GoodsDetailsCommentsActivity activity = openFromGoodsPage("d1");
        ((ViewPager) activity.findViewById(R.id.view_pager_comments)).setCurrentItem(1);
        TestSupport.idle();
        View root = fragment(activity, FragmentGoodsQuestionList.class).getView();
        RecyclerView list = laidOut(root, R.id.swipe_target);
        BaseQuickAdapter<?, ?> questions = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The server has two questions for d1. The first has two answers.
        TestSupport.idleUntil(() -> questions.getData().size() == 2);
        GoodsQuestionBean first = (GoodsQuestionBean) questions.getData().get(0);
        assertEquals("Can it make rice paste?", first.getQuestion());
        assertEquals(2, first.getAnswerCount());

        laidOut(root, R.id.swipe_target);
        // A tap on the second row's item layout should add the detail fragment into
        // layout_question_detail.
        TestSupport.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_qe_item));
        assertTrue(fragment(activity, FragmentGoodsQuestionDetail.class).isAdded());
        // A single child shows the detail was added once rather than stacked.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layout_question_detail)).getChildCount());
    }
}
