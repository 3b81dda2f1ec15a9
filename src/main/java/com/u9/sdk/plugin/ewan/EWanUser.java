/*
 * Login plugin that passes SDK init, login, logout and extended calls to the shared EWanSDK
 * instance, along with the config read from U9SDK. initSDK must run before login, because EWanSDK
 * stores the activity and config at that point.
 */
package com.u9.sdk.plugin.ewan;

import android.app.Activity;

import com.u9.sdk.IUser;
import com.u9.sdk.impl.U9SDK;

public class EWanUser implements IUser{

	private Activity context;
	
	public EWanUser(Activity context){
		this.context=context;
	}
	
	@Override
	public void initSDK() {
		EWanSDK.getInstance().initSDK(context,U9SDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		EWanSDK.getInstance().login(context,U9SDK.getInstance().getSDKParams());
	}

	@Override
	public void logout() {
		EWanSDK.getInstance().ucSdkLogout();
	}
	
	@Override
	public void extFunc(int code, String data) {
		EWanSDK.getInstance().extFunc(code,data);
	}

}
