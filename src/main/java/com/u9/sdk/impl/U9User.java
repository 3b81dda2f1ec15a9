/*
 * Lazily created single instance that loads the login plugin through PluginFactory and forwards
 * SDK init, login, logout and extended calls to it.
 */
package com.u9.sdk.impl;

import com.u9.sdk.IUser;
import com.u9.sdk.PluginFactory;

public class U9User {
	
	private static U9User _instance;
	
	private U9User(){
		
	}
	
	/**
	 * 
	 * 单例
	 *
	 * @return
	 */
	public static U9User getInstance(){
		if(_instance==null){
			_instance=new U9User();
		}
		return _instance;
	}
	
	private IUser userComponent;
	
	
	/**
	 * 
	 * 用户管理相关服务初始化
	 */
	public void init(){
		this.userComponent=(IUser)PluginFactory.getInstance().initPlugin(U9SDK.TYPE_LOGIN);
	}
	
	/**
	 * 
	 * 初始化SDK
	 *
	 */
	public void initSdk(){
		// Each forwarding method does nothing when init has not run or no login plugin was
		// returned.
		if(this.userComponent!=null){
			this.userComponent.initSDK();
		}
	}
	
	/**
	 * 
	 * 登录
	 *
	 */
	public void login(){
		if(this.userComponent!=null){
			this.userComponent.login();
		}
	}
	
	/**
	 * 
	 * 注销
	 *
	 */
	public void logout(){
		if(this.userComponent!=null){
			this.userComponent.logout();
		}
	}
	
	/**
	 * 扩展接口
	 * @param code
	 * @param data
	 */
	public void extFunc(int code,String data){
		// code selects the action inside the plugin; data is passed on as given.
		if(this.userComponent!=null){
			this.userComponent.extFunc(code,data);
		}
	}

}
