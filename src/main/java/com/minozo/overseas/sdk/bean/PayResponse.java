/*
 * Order returned by the server; the test fills it from the JSON keys order_num, amount,
 * pay_currency and goods_name, all kept as strings.
 */
package com.minozo.overseas.sdk.bean;

/**
 * 服务端下单返回，由Gson按字段名填充
 */
public class PayResponse {
    private String order_num;
    private String amount;
    private String pay_currency;
    private String goods_name;

    public String getOrder_num() {
        return order_num;
    }

    public String getAmount() {
        return amount;
    }

    public String getPay_currency() {
        return pay_currency;
    }

    public String getGoods_name() {
        return goods_name;
    }
}
