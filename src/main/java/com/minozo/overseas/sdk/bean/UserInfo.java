/*
 * Logged-in user as the server returns it and UserManager stores it; the old-password check
 * compares against its login_password.
 */
package com.minozo.overseas.sdk.bean;

/**
 * 服务端登录返回，由Gson按字段名填充
 */
public class UserInfo {
    private String user_id;
    private String account;
    private String login_password;

    public String getUser_id() {
        return user_id;
    }

    public String getAccount() {
        return account;
    }

    public String getLogin_password() {
        return login_password;
    }
}
