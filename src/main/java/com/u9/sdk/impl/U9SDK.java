/*
 * Central entry point. init stores the activity and loads the config from PluginFactory, then has
 * the user, pay and push wrappers load their plugins, and can start the push service. Plugins
 * report back through onResult and onLoginResult, which pass results on to the listener set with
 * setSDKListener, and they hook activity lifecycle events through setActivityCallback. The hosting
 * activity forwards its lifecycle calls here. Pause, resume, restart and stop are also reported as
 * result codes while isLogined is true. The single instance is created lazily, without locking.
 */
package com.u9.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.u9.sdk.IActivityListener;
import com.u9.sdk.IU9SDKListener;
import com.u9.sdk.LoginResult;
import com.u9.sdk.PluginFactory;
import com.u9.sdk.SDKConfigData;
import com.u9.sdk.U9Code;
import com.u9.sdk.UpdateAPK;

import org.json.JSONObject;

public class U9SDK {
	
	/**
	 * Plugin type ids passed to PluginFactory.initPlugin by U9User, U9Pay and U9Push respectively.
	 */
	public static final int TYPE_LOGIN=1;
	
	public static final int TYPE_PAY=2;
	
	public static final int TYPE_PUSH=3;
	
	private static U9SDK _instance;
	
	private U9SDK(){}
	
	/**
	 * 
	 * 返回单例
	 *
	 * @return
	 */
	public static U9SDK getInstance(){
		if(_instance==null){
			_instance=new U9SDK();
		}
		return _instance;
	}

	/**
	 * Gates phoneState: lifecycle codes reach the listener only while this is true.
	 */
	public boolean isLogined = false;

	/**
	 * Reads developInfo, so it can only be used after init.
	 */
	public int getU9Channel(){
		return this.developInfo.getInt(SDKConfigData.U9_Channel);
	}

	
	private IU9SDKListener listener;
	
	/**
	 * 
	 * 开发者提供的参数信息
	 */
	private SDKConfigData developInfo;
	
	/**
	 * 
	 * 上下文
	 */
	private Activity context;
	
	public Activity getContext(){
		return this.context;
	}
	
	/**
	 * 
	 * 获取sdk参数
	 *
	 * @return
	 * 		sdk参数
	 */
	public SDKConfigData getSDKParams(){
		return this.developInfo;
	}
	
	private JSONObject extParam;
	
	public JSONObject getExtParam(){
		return this.extParam;
	}
	
	public void setExtParam(JSONObject _extParam){
		this.extParam=_extParam;
	}
	
    /**
     * 
     * 设置sdk监听器
     *
     * @param listener
     */
    public void setSDKListener(IU9SDKListener listener){
    	this.listener=listener;
    }
    
    /**
     * 生命周期回调
     */
    private IActivityListener activityCallback;
    
    public void setActivityCallback(IActivityListener callback){
    	this.activityCallback=callback;
    }
    
	/**
	 * 
	 * sdk 初始化
	 *
	 * @param context 上下文
	 */
	public void init(Activity context){
		this.context=context;
		// The factory must be initialised before its config is read and before the wrappers below
		// ask it for plugins.
		PluginFactory.getInstance().init(context);
		this.developInfo=PluginFactory.getInstance().getSDKConfigData();
		// 获取plugin实例
		U9User.getInstance().init();
		U9Pay.getInstance().init();
		U9Push.getInstance().init();
		Log.e("U9SDK",this.developInfo.getBoolean("U9_Push")+"");
		 // The "U9_Push" config flag decides whether the push service is started, using the
		 // application context.
		 if (this.developInfo.getBoolean("U9_Push")) {
       	  	PushManager.startWork(this.context.getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
		 }

	}
	
	/**
	 * 
	 * 切换到UI线程
	 *
	 * @param runnable
	 * 		回调
	 */
	public void runOnMainThread(Runnable runnable) {
		// The handler is created with the object and bound to the main looper, so runnables posted
		// from any thread run on the UI thread.
		if(this.mainThreadHandler!=null){
			this.mainThreadHandler.post(runnable);
		}else if(this.context!=null){
			this.context.runOnUiThread(runnable);
		}
	}
	
	public void onResult(int code,String msg) {
		Log.e("U9SDK Action Result:","code:"+code+";msg:"+msg);
		if(listener!=null){
			listener.onResult(code,msg);
		}
	}
	
	public void onLoginResult(LoginResult result){
		if(listener!=null){
			listener.onLoginResult(result);
		}
	}
	
	private Handler mainThreadHandler=new Handler(Looper.getMainLooper());

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if(activityCallback!=null){
    		activityCallback.onActivityResult(requestCode, resultCode, data);
    	}
    }
	
    public void onBackPressed() {
    	if(activityCallback!=null){
    		activityCallback.onBackPressed();
    	}
    }
    
    public void onStart() {
    	if(activityCallback!=null){
    		activityCallback.onStart();
    	}
    }
    
    public void onPause() {
    	if(this.activityCallback!=null){
    		this.activityCallback.onPause();
    	}
    	Log.e("U9SDK","onPause");
    	phoneState(U9Code.CODE_ONPAUSE, "onpause");
    }
    
    public void onResume() {
    	if(this.activityCallback!=null){
    		this.activityCallback.onResume();
    	}
    	Log.e("U9SDK","onResume");
    	phoneState(U9Code.CODE_ONRESUME, "onResume");
    	
    }
    
    public void onRestart() {
    	if(this.activityCallback!=null){
    		this.activityCallback.onRestart();
    		// Unlike the other lifecycle methods, this log line runs only when a callback is set;
    		// the result code is sent either way.
    		Log.e("U9SDK","onRestart");

    	}
    	phoneState(U9Code.CODE_ONRESTART, "onRestart");
    }
    
    public void onNewIntent(Intent newIntent) {
    	if(this.activityCallback!=null){
    		this.activityCallback.onNewIntent(newIntent);
    	}
    }
    
    public void onDestroy() {
    	if(this.activityCallback!=null){
    		this.activityCallback.onDestroy();
    	}
    }
    
    public void onStop() {
    	if(this.activityCallback!=null){
    		this.activityCallback.onStop();
    	}
    	Log.e("U9SDK","onStop");
    	phoneState(U9Code.CODE_ONSTOP, "onStop");
    }
    
    /**
     * Forwards a lifecycle code through onResult only when isLogined is true; otherwise the event
     * is dropped.
     */
    public void phoneState(int code,String desc){
    	if(isLogined){
    		onResult(code,desc);
    	}
    }
    
    
    public void doUpdateAPK(String data){
    	UpdateAPK.getInstance().doUpdateAPK(this.context, data);
    }

	/**
	 * Shared by both dialog buttons: positive ends the process with System.exit(0), and negative
	 * does nothing, so the dialog simply closes.
	 */
	DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE: 
				System.exit(0);
				break;
			case AlertDialog.BUTTON_NEGATIVE: 
				break;
			default:
				break;
			}
		}
	};

	public void exitGame(){
		// Builds the dialog on the activity stored by init, so init must have run, and the call
		// must come from the main thread for show to work.
		AlertDialog exitDialog = new AlertDialog.Builder(context).create(); 
		exitDialog.setTitle("提示");
		exitDialog.setMessage("确定要退出吗?");
		exitDialog.setButton("确定", exitListener);
		exitDialog.setButton2("取消", exitListener); 
		exitDialog.show();
	}
}
