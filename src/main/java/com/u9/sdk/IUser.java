/*
 * Login plugin contract: init, login, logout, and extFunc for coded extra requests.
 */
package com.u9.sdk;

/**
 * Login plugin, type 1 in sdk_config.json.
 */
public interface IUser {
	public void initSDK();

	public void login();

	public void logout();

	public void extFunc(int code, String data);
}
