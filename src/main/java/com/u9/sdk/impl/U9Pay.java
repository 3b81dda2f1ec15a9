/*
 * Lazily created single instance that holds the pay plugin loaded through PluginFactory and passes
 * payment parameters to it. init must run before pay, because pay uses payPlugin without a null
 * check.
 */
package com.u9.sdk.impl;

import com.u9.sdk.IPay;
import com.u9.sdk.PayParams;
import com.u9.sdk.PluginFactory;

public class U9Pay {
	
	private static U9Pay _instance;
	
	private U9Pay(){
		
	}
	
	/**
	 * 
	 * 返回单例
	 *
	 * @return
	 */
	public static U9Pay getInstance(){
		if(_instance==null){
			_instance=new U9Pay();
		}
		return _instance;
	}
	
	private IPay payPlugin;
	
	/**
	 * 
	 * 初始化支付插件
	 *
	 */
	public void init(){
		this.payPlugin=(IPay)PluginFactory.getInstance().initPlugin(U9SDK.TYPE_PAY);
	}
	
	/**
	 * 
	 * 支付操作
	 *
	 * @param pp
	 * 		支付参数
	 */
	public void pay(PayParams pp){
		this.payPlugin.pay(pp);
	}

}
