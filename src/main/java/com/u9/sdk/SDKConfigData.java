/*
 * Reads channel settings from the confs object of the SDK config and builds the login and order
 * URLs from them with String.format. It also carries per-session values; account and token are
 * filled by GameSdkHelper after a server login.
 */
package com.u9.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKConfigData {
	public static final String U9_Order_Url = "U9_Order_Url";
	public static final String U9_Login_Url = "U9_Login_Url";

	public static final String U9_Channel = "U9_Channel";

	public static String PAY_RSA_PRIVATE = "";

	private JSONObject jsonObject;
	public SDKConfigData(JSONObject jo) {
		try {
			// If confs is absent, the exception is caught and jsonObject stays null.
			this.jsonObject = jo.getJSONObject("confs");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Defaults to 0 and is sent as tpid in getSdkParamJson.
	 */
	public int tpid = 0;
	public String openId;// openId
	public String account;// 账号
	public String token;// TOKEN

	public String getSdkParamJson() {
		Log.i("U9SDK", "U9_Channel");
		JSONObject tmp = new JSONObject();
		try {
			tmp.put("channel", getInt(U9_Channel));
			tmp.put("platformStr", getStr("U9_Platform"));
			tmp.put("tpid", this.tpid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp.toString();
	}

	/**
	 * The login template takes, in order, the debug suffix (Test when U9_DebugMode is true, else
	 * empty), the channel number and the session id.
	 */
	public String getU9LoginUrl(String sId) {
		String debug = getDebugTestStr();
		return String.format(getStr(U9_Login_Url), debug, getInt(U9_Channel),
				sId);
	}

	public String getU9OrderUrl(PayParams pp) {
		int channel = getInt(U9_Channel);
		// Channel 507 sends the amount in hundredths as a rounded int, so 6.0 becomes 600 and 2.1
		// becomes 210.
		if (channel == 507) {
			return String.format(getStr(U9_Order_Url),
					getInt(U9_Channel), pp.getRoleId(), pp.getServerIp(),
					pp.getServerPort(), pp.getServerId(),
					Math.round(pp.getAmount() * 100), pp.getProductName(),
					pp.getProductDesc());
		} else if (channel == 523) {
			// For channel 523 the amount goes in as a float, and the last argument joins the
			// amount times ten, truncated, to the product name, so 6.5 and Gem give 65Gem.
			return String.format(getStr(U9_Order_Url),
					getInt(U9_Channel), pp.getRoleId(), pp.getServerIp(),
					pp.getServerPort(), pp.getServerId(), pp.getAmount(),
							(int) (pp.getAmount()*10) + pp.getProductName());
		} else {
			// Other channels fill only the channel, role id, server IP, port and server id.
			return String.format(getStr(U9_Order_Url),
					getInt(U9_Channel), pp.getRoleId(), pp.getServerIp(),
					pp.getServerPort(), pp.getServerId());
		}
	}

	private String getDebugTestStr(){
		if(getBoolean("U9_DebugMode"))
			return "Test";
		else
			return "";
	}
	
	/**
	 * These three getters return an empty string, 0 or false for a missing key instead of
	 * throwing.
	 */
	public String getStr(String key){
		return this.jsonObject.optString(key);
	}
	
	public int getInt(String key){
		return this.jsonObject.optInt(key);
	}
	
	public boolean getBoolean(String key){
		return this.jsonObject.optBoolean(key);
	}
}
