/*
 * Stand-in for the EWan SuperPlatform SDK (a sign-in and billing service), which no registry here
 * serves. Only the members that EWanSDK calls.
 */
package cn.ewan.supersdk.open;

public interface SuperLoginListener {
	public void onLoginSuccess(SuperLogin login);

	public void onLoginFail(String msg);

	public void onLoginCancel();

	public void onNoticeGameToSwitchAccount();

	public void onSwitchAccountSuccess(SuperLogin login);
}
