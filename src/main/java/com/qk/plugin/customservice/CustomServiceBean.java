/*
 * Session data for the customer-service chat: player identity, balance, role, app and channel
 * codes, VIP level and icon. Only uid, username, nickName, nickNameId and roleServerName have
 * getters, and they are what ChatActivity reads. The other fields can be set but can't be read
 * back through this class.
 */
package com.qk.plugin.customservice;

/**
 * 客服会话信息：玩家和角色
 */
public class CustomServiceBean {
    private String uid;
    private String username;
    private String userBalance;
    /**
     * Paired with nickName: ChatActivity prints it in brackets after the nickname, e.g. "hero
     * (n1)".
     */
    private String nickNameId;
    private String nickName;
    /**
     * Printed after "@" on the second line of the chat text.
     */
    private String roleServerName;
    private String appId;
    private String vipLevel;
    private String channelCode;
    private String iconUrl;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public void setNickNameId(String nickNameId) {
        this.nickNameId = nickNameId;
    }

    public String getNickNameId() {
        return nickNameId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setRoleServerName(String roleServerName) {
        this.roleServerName = roleServerName;
    }

    public String getRoleServerName() {
        return roleServerName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
