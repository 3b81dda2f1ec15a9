/*
 * Stand-in for the EWan SuperPlatform SDK (a sign-in and billing service), which no registry here
 * serves. Only the members that EWanSDK calls.
 */
package cn.ewan.supersdk.open;

public class SuperCollectRoleData {
	public static final String loginRole = "loginRole";
	public static final String createRole = "createRole";

	public static int getCollectRoleDataType(String role) {
		return createRole.equals(role) ? 2 : 1;
	}
}
