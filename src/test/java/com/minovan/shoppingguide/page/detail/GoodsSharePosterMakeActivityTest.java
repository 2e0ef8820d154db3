/*
 * Tests the share-poster screen under Robolectric, with the StubServer serving the goods pictures
 * and the QR code. The open helper builds a share bean with three picture URLs, prices and an end
 * time, then starts the activity from createIntent and runs the looper. The other helpers read the
 * fragment held in layout_goods_content and its views. The tests cover how the chosen pictures
 * pick one of three poster layouts, reaching the poster from the index and goods pages, fetching
 * and retrying the QR code, and saving only with storage permission and a loaded QR code. After
 * each test the shared server is stopped and started again, so it is back up for later tests even
 * when a test stopped it.
 */
package com.minovan.shoppingguide.page.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.minovan.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.minovan.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.minovan.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.minovan.shoppingguide.page.index.aindex.IndexActivity;
import com.minovan.shoppingguide.stubserver.StubServer;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsSharePosterMakeActivityTest {

    /**
     * Both storage permissions are granted or denied together to switch saving on and off.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private StubServer server;
    /**
     * setUp moves this to a fixed moment, so the month and day on the poster can be checked
     * exactly.
     */
    private final Calendar end = Calendar.getInstance();

    @Before
    public void setUp() {
        server = TestSupport.server();
        end.set(2027, Calendar.MARCH, 15, 12, 0, 0);
    }

    @After
    public void restartServer() {
        // The server is restarted after every test, even a failed one, so later tests find it
        // running.
        server.stop();
        server.start();
    }

    private GoodsSharePosterMakeActivity open() {
        GoodsShareBean bean = new GoodsShareBean();
        bean.setId("s1");
        bean.setGoods_id("g1");
        // There are three picture URLs on the server, so the picker shows three rows.
        bean.setPic_list(Arrays.asList(server.url("img/a.png"), server.url("img/b.png"), server.url("img/c.png")));
        bean.setQuan_price("5.00");
        bean.setOriginal_price("39.90");
        bean.setPrice("34.9");
        bean.setGoods_price_text("P");
        bean.setIs_tmall(1);
        bean.setTitle("Linen shirt");
        bean.setOrigin("3");
        // The bean takes its end time in seconds, so the milliseconds are divided by 1000.
        bean.setGoods_end_time(end.getTimeInMillis() / 1000);
        Application app = RuntimeEnvironment.getApplication();
        GoodsSharePosterMakeActivity activity = Robolectric.buildActivity(GoodsSharePosterMakeActivity.class,
                GoodsSharePosterMakeActivity.createIntent(app, bean)).setup().get();
        // Runs the work the activity posted while it was being set up.
        TestSupport.idle();
        return activity;
    }

    private static Fragment poster(GoodsSharePosterMakeActivity activity) {
        // The poster in use is whichever fragment sits in layout_goods_content, so its class tells
        // which layout was chosen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_goods_content);
    }

    private static <T extends View> T posterView(GoodsSharePosterMakeActivity activity, int id) {
        return poster(activity).getView().findViewById(id);
    }

    private static void tapPicture(GoodsSharePosterMakeActivity activity, int position) {
        TestSupport.click(activity.rvGoodsPics.findViewHolderForAdapterPosition(position).itemView);
    }

    private static boolean showsQrCode(GoodsSharePosterMakeActivity activity) {
        Drawable qr = ((ImageView) posterView(activity, R.id.img_qr_share)).getDrawable();
        // The two QR helpers differ only in this comparison. Any drawable not made from the error
        // resource counts as a loaded code, and a null drawable counts as neither.
        return qr != null && shadowOf(qr).getCreatedFromResId() != R.drawable.view_error_qr;
    }

    private static boolean showsQrError(GoodsSharePosterMakeActivity activity) {
        Drawable qr = ((ImageView) posterView(activity, R.id.img_qr_share)).getDrawable();
        return qr != null && shadowOf(qr).getCreatedFromResId() == R.drawable.view_error_qr;
    }

    private static String text(GoodsSharePosterMakeActivity activity, int id) {
        return ((TextView) posterView(activity, id)).getText().toString();
    }

    private static int savedFiles() {
        // Saved posters are counted as files in the external-storage image folder. list() returns
        // null when the folder does not exist, which counts as zero.
        String[] names = new File(Environment.getExternalStorageDirectory(), "image").list();
        return names == null ? 0 : names.length;
    }

    @Test
    public void picturesChosenPickThePoster() {
        GoodsSharePosterMakeActivity activity = open();
        assertEquals(3, activity.rvGoodsPics.getAdapter().getItemCount());
        assertTrue(activity.rvGoodsPics.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.img_poster_pic_check).isSelected());
        assertEquals("1/3", activity.tvIndicator.getText().toString());
        assertTrue(poster(activity) instanceof PosterOneFragment);
        assertEquals("34.9", text(activity, R.id.tv_price));
        // The price prefix is the bean's price text followed by ¥, so "P" becomes "P¥".
        assertEquals("P¥", text(activity, R.id.tv_price_pre));
        // The 5.00 coupon shows without decimals, and 39.90 shows as ¥39.9 without the trailing
        // zero.
        assertEquals("5元券", text(activity, R.id.tv_coupon));
        assertEquals("¥39.9", text(activity, R.id.tv_price_origin));
        assertEquals("Linen shirt", text(activity, R.id.tv_goods_name));
        // The validity line is built from the month and day of the end time.
        assertEquals("3月15日前有效", text(activity, R.id.tv_limit_date));

        // Two chosen pictures select the second layout and three select the third. The indicator
        // counts the chosen pictures out of three.
        tapPicture(activity, 1);
        assertEquals("2/3", activity.tvIndicator.getText().toString());
        assertTrue(poster(activity) instanceof PosterTwoFragment);
        tapPicture(activity, 2);
        assertEquals("3/3", activity.tvIndicator.getText().toString());
        assertTrue(poster(activity) instanceof PosterThreeFragment);

        // Tapping each chosen picture again deselects it. With none chosen, the indicator reads
        // 0/3 and the poster area is hidden.
        for (int i = 0; i < 3; i++) {
            tapPicture(activity, i);
        }
        assertEquals("0/3", activity.tvIndicator.getText().toString());
        assertEquals(View.GONE, activity.layoutGoodsContent.getVisibility());
    }

    @Test
    public void goodsPageOpensTheWholePosterOfItsGoods() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The index list is ready once it holds 13 items.
        TestSupport.idleUntil(() -> index.findViewById(R.id.swipe_target) instanceof RecyclerView
                && ((RecyclerView) index.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 13);
        RecyclerView pick = index.findViewById(R.id.swipe_target);
        // The list is measured and laid out by hand so its child views exist to be clicked.
        pick.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pick.layout(0, 0, 1080, 1920);
        // Child 1 opens the Denim jacket goods page. Its recorded intent is then built into the
        // goods activity.
        TestSupport.click(pick.getChildAt(1));
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        assertEquals("Denim jacket", ((TextView) page.findViewById(R.id.tv_goods_detail_name)).getText().toString());
        TestSupport.click(page.findViewById(R.id.btn_goods_detail_poster));
        // The poster screen may start only after a reply, so the test waits for a recorded intent
        // instead of idling once.
        TestSupport.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        GoodsSharePosterMakeActivity activity = Robolectric.buildActivity(GoodsSharePosterMakeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TestSupport.idle();
        assertEquals("1/3", activity.tvIndicator.getText().toString());
        assertEquals("Denim jacket", text(activity, R.id.tv_goods_name));
        // Price, prefix, coupon, original price and end date all come from the server's data for
        // this goods item.
        assertEquals("129.0", text(activity, R.id.tv_price));
        assertEquals("Deal¥", text(activity, R.id.tv_price_pre));
        assertEquals("20元券", text(activity, R.id.tv_coupon));
        assertEquals("¥149", text(activity, R.id.tv_price_origin));
        assertEquals("5月20日前有效", text(activity, R.id.tv_limit_date));
    }

    @Test
    public void qrCodeComesFromTheServerAndRetriesAfterAnError() {
        GoodsSharePosterMakeActivity activity = open();
        TestSupport.idleUntil(() -> showsQrCode(activity));
        assertEquals(View.VISIBLE, posterView(activity, R.id.img_qr_share).getVisibility());
        // Unchecking the box makes the QR code and its tip INVISIBLE, which keeps their space in
        // the layout.
        activity.checkbox.setChecked(false);
        assertEquals(View.INVISIBLE, posterView(activity, R.id.img_qr_share).getVisibility());
        assertEquals(View.INVISIBLE, posterView(activity, R.id.tv_tip1).getVisibility());
        activity.checkbox.setChecked(true);
        assertEquals(View.VISIBLE, posterView(activity, R.id.img_qr_share).getVisibility());
        assertEquals(View.VISIBLE, posterView(activity, R.id.tv_tip1).getVisibility());

        // With the server down, choosing a second picture switches the poster. Its QR request then
        // fails and the error image shows.
        server.stop();
        tapPicture(activity, 1);
        TestSupport.idleUntil(() -> showsQrError(activity));
        server.start();
        // Once the server is back, tapping the error image requests the QR code again.
        TestSupport.click(posterView(activity, R.id.img_qr_share));
        TestSupport.idleUntil(() -> showsQrCode(activity));
    }

    @Test
    public void savingWritesThePosterOnlyWithPermissionAndQrCode() {
        Application app = RuntimeEnvironment.getApplication();
        // The server is stopped before the screen opens, so its first QR request fails.
        server.stop();
        GoodsSharePosterMakeActivity activity = open();
        TestSupport.idleUntil(() -> showsQrError(activity));
        shadowOf(app).grantPermissions(STORAGE);
        int before = savedFiles();
        // Permission is granted but there is no QR code, so saving is refused with a toast.
        TestSupport.click(activity.layoutBottomConfirm);
        assertEquals("请先获取到二维码后再保存!", ShadowToast.getTextOfLatestToast());

        server.start();
        TestSupport.click(posterView(activity, R.id.img_qr_share));
        TestSupport.idleUntil(() -> showsQrCode(activity));
        shadowOf(app).denyPermissions(STORAGE);
        // The QR code has loaded but permission is denied, so the permission toast shows and no
        // file is written.
        TestSupport.click(activity.layoutBottomConfirm);
        assertEquals("请授权存储权限", ShadowToast.getTextOfLatestToast());
        assertEquals(before, savedFiles());

        shadowOf(app).grantPermissions(STORAGE);
        TestSupport.click(activity.layoutBottomConfirm);
        // With both permission and QR code in place, exactly one new file appears. The save
        // finishes off the main thread, so the test waits for it.
        TestSupport.idleUntil(() -> savedFiles() == before + 1);
        for (File file : new File(Environment.getExternalStorageDirectory(), "image").listFiles()) {
            // Each saved file carries the acme_share_ prefix and is not empty.
            assertTrue(file.getName().startsWith("acme_share_") && file.length() > 0);
        }

        // a poster not laid out yet gives no picture: the save fails, and the user is told
        GoodsSharePosterMakeActivity notLaidOut = Robolectric.buildActivity(GoodsSharePosterMakeActivity.class,
                activity.getIntent()).create().start().resume().get();
        // Unchecking the box takes the QR code out of the poster, so the save does not wait on it.
        // This activity was never made visible, so its views have no size.
        notLaidOut.checkbox.setChecked(false);
        // The toast count is taken before the click, so the wait notices the failure toast even if
        // its text matches an earlier one.
        int toasts = ShadowToast.shownToastCount();
        TestSupport.click(notLaidOut.layoutBottomConfirm);
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The file count stays where the earlier successful save left it.
        assertEquals(before + 1, savedFiles());
    }
}
