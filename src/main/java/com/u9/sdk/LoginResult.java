/*
 * Holds the session id, channel and extra data from an SDK login. GameSdkHelper keeps one after
 * onLoginResult, sends its sid to the server login URL and puts its channel into the success JSON.
 * toJson writes all three fields; a null field is left out, because JSONObject.put with a null
 * value removes the key.
 */
package com.u9.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存SDK获取的用户登录信息
 * 
 */
public class LoginResult {
	private String sid; // 调用SDK登录生成的sessionID
	private String channel; // SDK提供的渠道ID
	private String expansion = "";// 其他扩展
	
	public LoginResult() {
		
	}
	
	public LoginResult(String sid, String channel, String expansion) {
		super();
		this.sid = sid;
		this.channel = channel;
		this.expansion = expansion;
	}
	
	public String toJson() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("sid", sid);
			jsonObj.put("channel", channel);
			jsonObj.put("expansion", expansion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj.toString();
	}
	
	public String getSid() {
		return sid;
	}
	
	public void setSid(String sid) {
		this.sid = sid;
	}
	
	public String getChannel() {
		return channel;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public String getExpansion() {
		return expansion;
	}
	
	public void setExpansion(String expansion) {
		this.expansion = expansion;
	}
	
}
