package com.u9.sdk.plugin.me;

import android.app.Activity;

import com.u9.sdk.IUser;

/**
 * Sends init and login to the shared MESDK instance.
 */
public class MEUser implements IUser {
	private Activity context;
	
	/**
	 * The activity is kept as given and passed to MESDK on each call.
	 */
	public MEUser(Activity con) {
		this.context = con;
	}

	@Override
	public void initSDK() {
		MESDK.getInstance().initSdk(this.context);
	}

	@Override
	public void login() {
		MESDK.getInstance().login(this.context);
	}

	@Override
	public void logout() {
		// If the platform has a logout feature, 
		// it can be implemented in this function.
	}
	
	@Override
	public void extFunc(int code, String params) {
		// Other features besides login and payment,
		// such as user center, can be implemented here.
	}

}
