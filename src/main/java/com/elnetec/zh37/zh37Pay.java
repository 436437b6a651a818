/*
 * Pay plugin that hands every payment to the zh37SDK singleton and reports support only for the
 * method name "pay".
 */
package com.elnetec.zh37;

import android.app.Activity;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;

/**
 * Forwards payment to zh37SDK.
 */
public class zh37Pay implements IPay {

	public zh37Pay(Activity context) {
	}

	@Override
	public void pay(PayParams data) {
		zh37SDK.getInstance().pay(data);
	}

	@Override
	public boolean isSupportMethod(String method) {
		return "pay".equals(method);
	}
}
