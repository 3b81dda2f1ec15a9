/*
 * Stand-in for the EWan SuperPlatform SDK (a sign-in and billing service), which no registry here
 * serves. Only the members that EWanSDK calls.
 */
package cn.ewan.supersdk.open;

public interface SuperInitListener {
	public void onSuccess();

	public void onFail(String msg);
}
