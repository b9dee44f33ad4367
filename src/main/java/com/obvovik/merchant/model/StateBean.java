/*
 * Wraps the store state as a single String in data, which reads null when absent.
 */
package com.obvovik.merchant.model;

/**
 * 店铺状态 (Register/stateios)
 */
public class StateBean {

    private String data;

    public String getData() {
        return data;
    }
}
