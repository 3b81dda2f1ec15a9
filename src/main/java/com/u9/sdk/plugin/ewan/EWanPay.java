/*
 * Pay plugin that passes each payment to the shared EWanSDK instance.
 */
package com.u9.sdk.plugin.ewan;

import android.app.Activity;

import com.u9.sdk.IPay;
import com.u9.sdk.PayParams;

public class EWanPay implements IPay{
	
	private Activity context;
	
	public EWanPay(Activity app){
		this.context=app;
	}

	@Override
	public void pay(PayParams pp) {
		EWanSDK.getInstance().pay(context,pp);
	}

}
