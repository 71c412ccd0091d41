// Stand-in for a channel's own billing SDK, which cannot be had here. Every order is unpaid
// (code 6) unless a test's own call to setPaid(true) says otherwise (code 5).
package com.minozo.overseas.sdk.third;

import com.minozo.lianyun.IPay;
import com.minozo.lianyun.LYSDK;
import com.minozo.lianyun.PayParams;
import com.minozo.report.ReportConstants;

import java.util.HashMap;
import java.util.Map;

public class ThirdPay implements IPay {
    private static boolean paid;

    public static void setPaid(boolean paid) {
        ThirdPay.paid = paid;
    }

    @Override
    public Map<String, String> getPayParam() {
        Map<String, String> param = new HashMap<>();
        param.put(ReportConstants.PAY_TYPE, LYSDK.getInstance().getSDKParams().getString(ReportConstants.PAY_TYPE));
        return param;
    }

    @Override
    public void pay(PayParams params) {
        String order = "order " + params.getOrderId() + " (" + params.getProductId() + ", " + params.getPrice() + " "
                + params.getPay_currency() + ", role " + params.getRoleId() + " on " + params.getServerId() + ")";
        if (paid) {
            LYSDK.getInstance().getListener().onPayResult(5, "paid " + order);
        } else {
            LYSDK.getInstance().getListener().onPayResult(6, "unpaid " + order);
        }
    }
}
