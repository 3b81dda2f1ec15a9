/*
 * Stand-in for the EWan SuperPlatform SDK (a sign-in and billing service), which no registry here
 * serves. Only the members that EWanSDK calls.
 */
package cn.ewan.supersdk.open;

public class CollectInfo {
	public final int dataType;
	public final String serverId;
	public final String serverName;
	public final String roleId;
	public final String roleName;
	public final int roleLevel;
	public final String extend;

	public CollectInfo(int dataType, String serverId, String serverName, String roleId,
			String roleName, int roleLevel, String extend) {
		this.dataType = dataType;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.extend = extend;
	}
}
