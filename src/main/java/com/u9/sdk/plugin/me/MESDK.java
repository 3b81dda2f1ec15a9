/*
 * Reports fixed login and init success results to U9SDK through a lazily created shared instance,
 * calling onResult directly without contacting any platform.
 */
package com.u9.sdk.plugin.me;

import android.app.Activity;

import com.u9.sdk.U9Code;
import com.u9.sdk.impl.U9SDK;

public class MESDK {
	private static MESDK _instance = null;
	
	private MESDK() {
		
	}
	
	public static MESDK getInstance() {
		if (_instance == null) {
			_instance = new MESDK();
		}
		
		return _instance;
	}
	
	public void login(Activity act) {
		// "test" is passed as the uid.
		U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_SUCCESS, "test");
	}
	
	public void initSdk(Activity act) {
		// Init success is reported synchronously, before initSdk returns to its caller.
		U9SDK.getInstance().onResult(U9Code.CODE_INIT_SUCCESS, "init_success");
	}
}
