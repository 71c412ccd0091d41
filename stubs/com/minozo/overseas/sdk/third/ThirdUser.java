// Stand-in for a channel's own sign-in SDK, which cannot be had here. login signs in the account
// named by the SDK param "openid" (code 1) or fails (code 2) without one; logout always succeeds
// (code 3).
package com.minozo.overseas.sdk.third;

import android.util.Log;

import com.minozo.lianyun.IUser;
import com.minozo.lianyun.LYSDK;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ThirdUser implements IUser {
    private static final String TAG = "ThirdUser";
    private static final List<String> SUPPORTED = Arrays.asList("login", "logout", "exit", "gameAccount");

    @Override
    public boolean isSupportMethod(String methodName) {
        return SUPPORTED.contains(methodName);
    }

    @Override
    public String getSDKType() {
        return "third";
    }

    @Override
    public void login() {
        LYSDK sdk = LYSDK.getInstance();
        String openid = sdk.getSDKParams().getString("openid");
        if (openid == null || openid.isEmpty()) {
            sdk.getListener().onLoginResult(2, sdk.getLoginFailData("no account to sign in"));
        } else {
            sdk.getListener().onLoginResult(1, sdk.getLoginSuccessData(openid, UUID.randomUUID().toString()));
        }
    }

    @Override
    public void logout() {
        LYSDK.getInstance().getListener().onLogoutResult(3, "logout success");
    }

    @Override
    public void exit() {
        LYSDK.getInstance().getListener().onExitResult();
    }

    @Override
    public void gameAccount(String data) {
        Log.d(TAG, "gameAccount:" + data);
    }
}
