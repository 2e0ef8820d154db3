package com.minovan.shoppingguide.model;

import java.io.Serializable;

/**
 * One flash-sale round: its key, the text shown for it and its state
 * (0 ended, 1 current, 2 not started).
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
