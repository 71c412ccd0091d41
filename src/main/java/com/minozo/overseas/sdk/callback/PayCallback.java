/*
 * Game's hook for the payment outcome; a failure carries a message describing the order.
 */
package com.minozo.overseas.sdk.callback;

/**
 * 游戏实现的支付回调
 */
public interface PayCallback {
    void onPaySuccess();

    void onPayFailed(String msg);
}
