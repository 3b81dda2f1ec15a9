/*
 * Carries one payment request between GameSdkHelper and the SDK pay flow. create fills the role,
 * server and product fields from the game's JSON and reads the amount from the key money. setPay
 * then adds orderId, customInfo, accessKey, transNo and the submit time from the order server's
 * reply before calling U9Pay.pay. jsonObject is separate from all of these and is read only
 * through getString.
 */
package com.u9.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付所需要的信息
 * 角色Id,名字,等级，道具名称，道具描述，道具金额，serverId
 */
public class PayParams {
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String customInfo;
	private float amount;
	private String serverIp;
	private String serverPort;
	private String serverId;
	private String productName;
	private String productDesc;
	private String orderId;
	private String accessKey;
	private String transNo;
	private float roleLeftMoney;
	private int roleVip;
	private String roleGuild;
	private String waresid;
	private String submit_time;
	
	public PayParams() {
		super();
	}
	
	/**
	 * Never set by create; getString reads from it, so setJsonObject has to be called before
	 * getString.
	 */
	private JSONObject jsonObject;
	
	/**
	 * A missing key gives an empty string for text fields. Malformed input leaves every field
	 * unset (null or 0), because the exception is caught and the empty object is still returned.
	 */
	public static PayParams create(String jsonStr) {
		PayParams pp = new PayParams();
		try {
			JSONObject jo = new JSONObject(jsonStr);
			pp.setRoleId(jo.optString("roleId"));
			pp.setRoleName(jo.optString("roleName"));
			pp.setRoleLevel(jo.optString("roleLevel"));
			pp.setServerId(jo.optString("serverId"));
			pp.setServerIp(jo.optString("serverIp"));
			pp.setServerPort(jo.optString("serverPort"));
			pp.setProductName(jo.optString("productName"));
			pp.setProductDesc(jo.optString("productDesc"));
			// optDouble returns NaN for a missing or non-numeric money, so amount becomes NaN, not
			// 0.
			pp.setAmount((float)jo.optDouble("money"));
			pp.setRoleLeftMoney((float)jo.optDouble("roleLeftMoney"));
			// Read as a double and truncated, so a roleVip of 3.9 gives 3, and a missing value
			// gives NaN cast to 0.
			pp.setRoleVip((int)jo.optDouble("roleVip"));
			pp.setRoleGuild(jo.optString("roleGuild"));
			pp.setWaresid(jo.optString("waresid"));
		} catch (JSONException e) {
			e.printStackTrace();			
		}
		return pp;
	}
	
	/**
	 * Returns an empty string when the key is absent, because the JSONException is caught.
	 */
	public String getString(String key) {
		String string = "";
		try {
			string = jsonObject.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return string;
	}
	
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getRoleLevel() {
		return roleLevel;
	}
	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
	public String getCustomInfo() {
		return customInfo;
	}
	/**
	 * Set by GameSdkHelper.setPay in the form orderId=<id>#serverId=<serverId>.
	 */
	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}
	
	public float getAmount() {
		return amount;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public String getServerPort() {
		return serverPort;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String name) {
		this.productName = name;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String desc) {
		this.productDesc = desc;
	}

	public void setOrderId(String id)
	{
		this.orderId=id;
	}
	
	public String getOrderId()
	{
		return this.orderId;
	}

	public void setAccessKey(String key) {
		this.accessKey = key;
	}
	
	public String getAccessKey() {
		return this.accessKey;
	}
	
	public void setTransNo(String transNo) {
			this.transNo=transNo;
	}
	
	public String getTransNo() {
		return this.transNo;
	}
	
	public void setRoleLeftMoney(float amount) {
		this.roleLeftMoney=amount;
	}
	
	public float getRoleLeftMoney() {
		return this.roleLeftMoney;
	}
	
	public void setRoleVip(int vip) {
		this.roleVip = vip;
	}
	
	public int getRoleVip() {
		return this.roleVip;
	}
	
	public void setRoleGuild(String guild) {
		this.roleGuild = guild;
	}
	
	public String getRoleGuild() {
		return this.roleGuild;
	}
	
	public void setSubmitTime(String submitTime) {
		this.submit_time = submitTime;
	}
	
	public String getSubmitTime() {
		return this.submit_time;
	}
	
	public void setWaresid(String waresid) {
		this.waresid = waresid;
	}
	
	public String getWaresid() {
		return this.waresid;
	}
}
