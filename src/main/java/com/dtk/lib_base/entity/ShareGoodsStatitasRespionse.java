/*
 * Holds the user's share totals from getShareGoodsStatistics; the counts are 0 when the server
 * omits them.
 */
package com.dtk.lib_base.entity;

/** Totals of the user's shared goods. */
public class ShareGoodsStatitasRespionse {

    private int shareNum;
    private int orderNum;
    private String estimateIncome;

    public int getShareNum() {
        return shareNum;
    }

    public int getOrderNum() {
        return orderNum;
    }
}
