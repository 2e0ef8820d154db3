/*
 * Robolectric tests of ShareHistoryRepository and OrderStatusMapper against the stub server's
 * share data. Each request is an Observable of BaseResult, which the await helper subscribes to
 * and drives by idling the looper until the data arrives. The history test checks paging and
 * filtering by status and month. The statistics test checks the share and order counts. The
 * mapping test needs no server and checks how the filter labels convert to status codes and back.
 */
package com.minovan.shoppingguide.page.detail.share;

import static org.junit.Assert.assertEquals;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.minovan.shoppingguide.TestSupport;
import com.minovan.shoppingguide.page.detail.util.OrderStatusMapper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareRepositoriesTest {

    /**
     * Subscribes, keeps the result's data and idles until it is non-null, so the wait only ends
     * for a response that carries data; it returns that data.
     */
    private static <T> T await(Observable<BaseResult<T>> request) {
        AtomicReference<T> data = new AtomicReference<>();
        request.subscribe(result -> data.set(result.getData()));
        TestSupport.idleUntil(() -> data.get() != null);
        return data.get();
    }

    @Test
    public void historyIsFilteredByStatusAndDateAndPagedByTen() {
        TestSupport.server();
        ShareHistoryRepository repository = new ShareHistoryRepository();
        // The first status filter maps to "ALL", as the mapping test shows, and a null month
        // applies no date filter.
        ShareHistoryListResponse all = await(repository.getShareHistory(RuntimeEnvironment.getApplication(),
                OrderStatusMapper.toStatusCode(repository.getStatusFilters().get(0)), null, 1));
        // The server holds 14 records and pages by ten: page 1 holds 10 and page 2 holds the
        // remaining 14 - 10 = 4.
        assertEquals(14, all.getTotal());
        assertEquals(10, all.getList().size());
        assertEquals(4, await(repository.getShareHistory(RuntimeEnvironment.getApplication(), "ALL", null, 2)).getList().size());

        // The label maps to the HAS_PAID code, and the month argument narrows the result further;
        // 4 records match both filters.
        ShareHistoryListResponse paid = await(repository.getShareHistory(RuntimeEnvironment.getApplication(),
                OrderStatusMapper.toStatusCode("已付款"), "2026-11", 1));
        assertEquals(4, paid.getTotal());
        // Every returned record must carry the requested status, not just the total matching.
        for (ShareHistoryListResponse.ShareRecord record : paid.getList()) {
            assertEquals("HAS_PAID", record.getStatus());
        }
    }

    @Test
    public void statisticsCountTheSharesAndTheOrdersThatStillCount() {
        TestSupport.server();
        ShareGoodsStatitasRespionse stats = await(new ShareHistoryRepository().getShareGoodsStatistics(RuntimeEnvironment.getApplication()));
        // 14 shares against 10 orders, so the order count is not simply the number of shares.
        assertEquals(14, stats.getShareNum());
        assertEquals(10, stats.getOrderNum());
    }

    @Test
    public void statusFiltersMapToCodesAndBack() {
        // The codes in the same order as getStatusFilters, so the filter list's order is part of
        // what is tested.
        String[] codes = {"ALL", "HAS_ACCOUNT", "HAS_LOSE_EFFICACY", "HAS_PAID", "HAS_ARRIVE"};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], OrderStatusMapper.toStatusCode(new ShareHistoryRepository().getStatusFilters().get(i)));
        }
        // A null label maps to an empty code rather than failing.
        assertEquals("", OrderStatusMapper.toStatusCode(null));
        // The boolean picks between "--" and an empty string for the same code.
        assertEquals("--", OrderStatusMapper.toStatusText("HAS_LOSE_EFFICACY", true));
        assertEquals("", OrderStatusMapper.toStatusText("HAS_LOSE_EFFICACY", false));
    }
}
