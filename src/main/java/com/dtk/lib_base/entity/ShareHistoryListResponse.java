/*
 * Holds one page of the getShareHistoryList answer, as Gson parses it.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/** One page of the user's share records. */
public class ShareHistoryListResponse {

    /**
     * Total stays the number the server sends, and the list on one page can be shorter.
     */
    private int total;
    private List<ShareRecord> list;

    public int getTotal() {
        return total;
    }

    public List<ShareRecord> getList() {
        return list;
    }

    /**
     * Gson fills all four fields by name, but only the status is read through a getter.
     */
    public static class ShareRecord {
        private String goodsId;
        private String title;
        private String status;
        private String date;

        public String getStatus() {
            return status;
        }
    }
}
