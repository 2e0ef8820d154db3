/*
 * Carries no data; only its type marks a finished countdown.
 */
package com.minovan.shoppingguide.page.brand.bean;

/**
 * 品牌倒计时结束Event
 */
public class CountdownTimerFinishEvent {
    public CountdownTimerFinishEvent() {
    }

}
