/*
 * Carries one success flag for a payment-result event; it reads false until setSuccess(true) is
 * called.
 */
package com.obvovik.merchant.model;

/**
 * 微信支付结果 (EventBus 事件)
 */
public class PayCallbackModel {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
