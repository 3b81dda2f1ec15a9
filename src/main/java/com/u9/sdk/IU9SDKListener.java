/*
 * Two callbacks: a numeric code with its message, and a login result.
 */
package com.u9.sdk;

/**
 * Receives the results that U9SDK passes on from the plugins.
 */
public interface IU9SDKListener {
	public void onResult(int code, String msg);

	public void onLoginResult(LoginResult result);
}
