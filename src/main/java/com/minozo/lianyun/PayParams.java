/*
 * Mutable holder for one payment request: the user, order, price and currency, product, and the
 * role and server the purchase is for. The user id, product name, CP order number, role name and
 * level, server name and response have setters only. Those values can be written here but can't be
 * read back through this class. The other fields have both setters and getters.
 */
package com.minozo.lianyun;

/**
 * 支付参数，由LYSDKBridge.pay2填写，交给渠道支付插件
 */
public class PayParams {
    private String userId;
    private String orderId;
    /**
     * Price is kept as text, in the same form as PayResponse.getAmount gives it, e.g. "6.99";
     * nothing here parses it as a number.
     */
    private String price;
    private String pay_currency;
    private String productName;
    private String cpOrderNum;
    private String productId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    /**
     * Holds whatever response text the caller stores; this class never reads it.
     */
    private String response;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setPay_currency(String pay_currency) {
        this.pay_currency = pay_currency;
    }

    public String getPay_currency() {
        return pay_currency;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCpOrderNum(String cpOrderNum) {
        this.cpOrderNum = cpOrderNum;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
