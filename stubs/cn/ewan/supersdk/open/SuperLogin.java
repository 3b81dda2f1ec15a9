/*
 * Stand-in for the EWan SuperPlatform SDK (a sign-in and billing service), which no registry here
 * serves. Only the members that EWanSDK calls.
 */
package cn.ewan.supersdk.open;

public class SuperLogin {
	private final String openid;
	private final String token;
	private final String username;

	public SuperLogin(String openid, String token, String username) {
		this.openid = openid;
		this.token = token;
		this.username = username;
	}

	public String getOpenid() {
		return openid;
	}

	public String getToken() {
		return token;
	}

	public String getUsername() {
		return username;
	}
}
