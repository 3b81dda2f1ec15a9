/*
 * Lazily created single instance that loads the push plugin through PluginFactory and forwards
 * push and cancel requests, given as JSON strings, to it.
 */
package com.u9.sdk.impl;

import com.u9.sdk.IPush;
import com.u9.sdk.PluginFactory;

public class U9Push {
	
	private static U9Push _instance;
	
	private U9Push(){
		
	}
	
	/**
	 * 
	 * 获取单例，私有化构造
	 *
	 * @return
	 */
	public static U9Push getInstance(){
		if(_instance==null){
			_instance=new U9Push();
		}
		return _instance;
	}
	
	private IPush pushPlugin;
	
	/**
	 * 
	 * 
	 * 初始化plugin
	 *
	 */
	public void init(){
		this.pushPlugin=(IPush)PluginFactory.getInstance().initPlugin(U9SDK.TYPE_PUSH);
	}
	
	/**
	 * 
	 * push推送
	 *
	 * @param jsonStr
	 * 		 json字符串
	 */
	public void push(String jsonStr){
		// Does nothing when init has not run or the factory returned no push plugin; cancel
		// behaves the same way.
		if(this.pushPlugin!=null){
			this.pushPlugin.push(jsonStr);
		}
	}
	
	/**
	 * 
	 * 取消推送
	 *
	 * @param jsonStr
	 * 		json字符串
	 */
	public void cancel(String jsonStr){
		if(this.pushPlugin!=null){
			this.pushPlugin.cancel(jsonStr);
		}
	}

}
