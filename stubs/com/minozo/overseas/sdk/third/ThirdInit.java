// Stand-in for a channel's own init SDK, which cannot be had here. It succeeds (code 8) once
// LYSDK.initSDK has put the game's activity into the SDK params, and fails (code 9) otherwise.
package com.minozo.overseas.sdk.third;

import com.minozo.lianyun.IInit;
import com.minozo.lianyun.LYSDK;
import com.minozo.lianyun.SDKParams;

public class ThirdInit implements IInit {
    @Override
    public void initSDK() {
        SDKParams params = LYSDK.getInstance().getSDKParams();
        if (params != null && params.getActivity() != null) {
            LYSDK.getInstance().getListener().onInitResult(8, "init success");
        } else {
            LYSDK.getInstance().getListener().onInitResult(9, "init failed: no activity");
        }
    }
}
