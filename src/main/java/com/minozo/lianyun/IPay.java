/*
 * Channel payment plugin: it exposes its extra pay parameters and starts a payment from a filled
 * PayParams.
 */
package com.minozo.lianyun;

import java.util.Map;

/**
 * 渠道支付插件，由ComponentFactory按TYPE_PAY加载
 */
public interface IPay {
    Map<String, String> getPayParam();

    void pay(PayParams params);
}
