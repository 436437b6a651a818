package com.u8.sdk.impl;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.utils.YqLog;

public class SimpleDefaultPay implements IPay {

    @Override
    public void pay(PayParams data) {
        // Only logs a hint; no payment starts and no result is reported.
        YqLog.d("调用[支付接口]接口成功，PayParams中的参数，除了extension，其他的请都赋值，最后还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
