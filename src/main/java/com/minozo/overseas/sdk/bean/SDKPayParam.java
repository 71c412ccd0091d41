/*
 * Purchase request from the game: its own order number and the goods id. The bridge pairs it with
 * the server's PayResponse and a role when paying.
 */
package com.minozo.overseas.sdk.bean;

/**
 * 游戏支付参数
 */
public class SDKPayParam {
    private String cpOrderNum;
    private String goodsId;

    public String getCpOrderNum() {
        return cpOrderNum;
    }

    public void setCpOrderNum(String cpOrderNum) {
        this.cpOrderNum = cpOrderNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
