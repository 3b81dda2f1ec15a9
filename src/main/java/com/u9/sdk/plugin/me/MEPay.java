package com.u9.sdk.plugin.me;

import android.app.Activity;

import com.u9.sdk.IPay;
import com.u9.sdk.PayParams;

public class MEPay implements IPay {
	/**
	 * The activity is ignored, so this class keeps no state.
	 */
	public MEPay(Activity app) {
		
	}
	
	@Override
	public void pay(PayParams pp) {
		// Payment is not implemented for this plugin.
	}
}
