/*
 * Adapts the SuperPlatform library to the U9 plugin calls. initSDK stores the activity and config,
 * registers lifecycle forwarding with U9SDK and starts asynchronous platform init; a state field
 * then gates login. Login, payment and exit results come back through listener callbacks and are
 * reported to U9SDK as result codes or a LoginResult, and most of these callbacks also ask the
 * game activity for focus. Later calls use the activity stored by initSDK, so it must run first.
 */
package com.u9.sdk.plugin.ewan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import cn.ewan.supersdk.open.CollectInfo;
import cn.ewan.supersdk.open.InitInfo;
import cn.ewan.supersdk.open.PayInfo;
import cn.ewan.supersdk.open.SuperCollectRoleData;
import cn.ewan.supersdk.open.SuperInitListener;
import cn.ewan.supersdk.open.SuperLogin;
import cn.ewan.supersdk.open.SuperLoginListener;
import cn.ewan.supersdk.open.SuperLogoutListener;
import cn.ewan.supersdk.open.SuperPayListener;
import cn.ewan.supersdk.open.SuperPlatform;

import com.u9.sdk.ActivityCallbackAdapter;
import com.u9.sdk.LoginResult;
import com.u9.sdk.PayParams;
import com.u9.sdk.SDKConfigData;
import com.u9.sdk.U9Code;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.utils.SDKState;
import com.u9.sdk.utils.SDKTools;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class EWanSDK {
	private static EWanSDK _instance;
	protected String mAccessToken = null;
	protected boolean mIsLandscape;
	protected static boolean isAccessTokenValid = true;
	protected static boolean isQTValid = true;
	
	private SDKConfigData sdkParams;
	private Activity _context;
	
	private EWanSDK() {

	}

	public static EWanSDK getInstance() {
		if (_instance == null) {
			_instance = new EWanSDK();
		}
		return _instance;
	}

	/**
	 * Tracks the platform session through Default, Initing, Inited, Login and Logined; of these,
	 * only Initing blocks login.
	 */
	private SDKState state = SDKState.StateDefault;

	public void initSDK(Activity context, SDKConfigData _sdkParams) {
		this.sdkParams=_sdkParams;
		Log.e("U9SDK", "the init sdk ");
		_context=context;
		doSdkInit(_context);
	}


	private void doSdkInit(final Activity context) {
		
		// This adapter replaces any earlier U9SDK activity callback, so lifecycle events from the
		// host activity reach SuperPlatform through U9SDK.
		U9SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
        	
        	@Override
        	public void onBackPressed() {
        		super.onBackPressed();
        		U9SDK.getInstance().runOnMainThread(new Runnable() {
        			
        			@Override
        			public void run() {
        			}
        		});
        		
        	}
        	
			@Override
			public void onStart() {
				super.onStart();
				SuperPlatform.getInstance().onStart(_context);
			}

			@Override
			public void onDestroy() {
				Log.e("U9SDK", "onDestroy2");
				SuperPlatform.getInstance().onDestroy(context);
				super.onDestroy();
			}

			@Override
			public void onPause() {
				super.onPause();
				SuperPlatform.getInstance().onPause(context);
			}

			@Override
			public void onRestart() {
				super.onRestart();
				SuperPlatform.getInstance().onRestart(context);
			}

			@Override
			public void onResume() {
				super.onResume();
				SuperPlatform.getInstance().onResume(context);
			}

			@Override
			public void onStop() {
				super.onStop();
				SuperPlatform.getInstance().onStop(context);

			}

		});
		
		// StateIniting blocks doSdkLogin until onSuccess sets StateInited. onFail resets the state
		// and reports CODE_INIT_FAIL.
		state = SDKState.StateIniting;
		SuperPlatform.getInstance().onCreate(context);
		InitInfo info = new InitInfo();
		info.setAppId("YOUR_EWAN_APP_ID");
		info.setSignKey("YOUR_EWAN_SIGN_KEY");
		info.setPacketid("YOUR_EWAN_PACKET_ID");
		info.setDebugMode(1);
		SuperPlatform.getInstance().init(context, info, new SuperInitListener() {

			@Override
			public void onSuccess() {
				state = SDKState.StateInited;
				// The value from getTpUid is stored in the shared config and sent to the listener
				// as text under CODE_TP_INFO, so 1234 becomes "1234".
				int tpid = SuperPlatform.getInstance().getTpUid();
				sdkParams.tpid=tpid;
				U9SDK.getInstance().onResult(U9Code.CODE_TP_INFO, tpid+"");
				((AppActivity)_context).requestFocus();
			}

			@Override
			public void onFail(String msg) {
				state = SDKState.StateDefault;
				U9SDK.getInstance().onResult(U9Code.CODE_INIT_FAIL, msg);
			}

		});
	}

	/**
	 * 
	 * 登录
	 */
	public void login(final Activity context, final SDKConfigData sdkParams) {
		// Both arguments are ignored; login uses the activity and config stored by initSDK.
		doSdkLogin(false);
	}

	protected void doSdkLogin(boolean isLandScape) {

		// While init is pending, the request is dropped and no result is sent. After a failed init
		// the state is back to Default, so login is still attempted.
		if (state == SDKState.StateIniting) {
			return;
		}

		// With no network, the listener gets CODE_NO_NETWORK and the state is left unchanged.
		if (!SDKTools.isNetworkAvailable(_context)) {
			U9SDK.getInstance().onResult(U9Code.CODE_NO_NETWORK,
					"the network now is unavailable");
			return;
		}
		Log.e("U9SDK", "login sdk");
		state = SDKState.StateLogin;
		SuperPlatform.getInstance().login(_context, new SuperLoginListener() {

			@Override
			public void onLoginSuccess(SuperLogin login) {
				state = SDKState.StateLogined;
				
			    // The session id is a query-style string such as openid=a&token=b&username=c. It
			    // is sent together with the channel and the "UC_GameId" config value.
			    String sId = "openid="+login.getOpenid()+"&token="+login.getToken()+"&username="+login.getUsername();
				U9SDK.getInstance().onLoginResult( new LoginResult(sId,sdkParams.getStr(SDKConfigData.U9_Channel),sdkParams.getStr("UC_GameId")));
				Log.d("U9SDK","sId-->>:"+sId);
				((AppActivity)_context).requestFocus();
			}

			@Override
			public void onLoginFail(String msg) {
				// Failure and cancel both return the state to Inited and report CODE_LOGIN_FAIL;
				// cancel sends the message "cancel".
				state = SDKState.StateInited;
				U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_FAIL, msg);
				((AppActivity)_context).requestFocus();
			}

			@Override
			public void onLoginCancel() {
				state = SDKState.StateInited;
				U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_FAIL, "cancel");
				((AppActivity)_context).requestFocus();
			}

			@Override
			public void onNoticeGameToSwitchAccount() {
				// Both the switch notice and a completed switch report CODE_CHANGE, without
				// changing the state or sending a new LoginResult.
				U9SDK.getInstance().onResult(U9Code.CODE_CHANGE,
						"change");
				((AppActivity)_context).requestFocus();
			}

			@Override
			public void onSwitchAccountSuccess(SuperLogin login) {
				U9SDK.getInstance().onResult(U9Code.CODE_CHANGE,
						"change");
				((AppActivity)_context).requestFocus();
			}

		});
	}

	/**
	 * Resets the state to Inited so that a later login is allowed, and opens the platform's
	 * account switch only if the platform offers one.
	 */
	public void ucSdkLogout() {
		state = SDKState.StateInited;
		if(SuperPlatform.getInstance().isHasSwitchAccount()){
			SuperPlatform.getInstance().switchAccount(_context);
		}
	}

	/**
	 * Expects JSON with type, serverId, serverName, roleName and roleLevel. Only the login and
	 * create types are sent; other types return silently. roleLevel is read as a string and
	 * parsed, so "12" gives 12, and serverId fills two arguments. A JSONException from a missing
	 * key is printed and dropped.
	 */
	private void callExtendInfoSubmit(String data) {
		try {
			JSONObject jo = new JSONObject(data);
			int type = jo.getInt("type");
			int collectType = 0;
			if (type == U9Code.SUBMIT_TYPE_LOGIN) {
				collectType = SuperCollectRoleData
						.getCollectRoleDataType(SuperCollectRoleData.loginRole);
			} else if (type == U9Code.SUBMIT_TYPE_CREATE) {
				collectType = SuperCollectRoleData
						.getCollectRoleDataType(SuperCollectRoleData.createRole);
			} else {
				return;
			}
			CollectInfo info = new CollectInfo(
					collectType, jo.getString("serverId"), jo
					.getString("serverName"), jo
					.getString("serverId"), jo.getString("roleName"),
					Integer.parseInt(jo.getString("roleLevel")),
					"create role");
			SuperPlatform.getInstance().collectData(_context, info);
			Log.e("U9SDK","ExtendInfoSubmit:"+data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches by code: EXIT_SDK starts the platform logout flow, CODE_INFO_SUBMIT sends role
	 * data and CODE_SWITCH_ACCOUNT opens account switching. QH_CODE_CHANGE and any other code do
	 * nothing.
	 */
	public void extFunc(int code, String data) {
		if (U9Code.EXIT_SDK == code) {
			SuperPlatform.getInstance().logout(_context, new SuperLogoutListener() {
				
				@Override
				public void onGamePopExitDialog() {
					exitGame();
				}
				
				@Override
				public void onGameExit() {
					// Exit order: platform exit, finish the activity, platform destroy, then end
					// the process.
					SuperPlatform.getInstance().exit(_context);
					   _context.finish();
					   SuperPlatform.getInstance().onDestroy(_context);
					   System.exit(0);
				}
			});
		} else if (U9Code.QH_CODE_CHANGE == code) {
			// 2001 无需处理
		} else if (U9Code.CODE_INFO_SUBMIT == code) {
			callExtendInfoSubmit(data);
		} else if (U9Code.CODE_SWITCH_ACCOUNT == code) {
			SuperPlatform.getInstance().switchAccount(_context);
		}
	}
	
	/**
	 * The positive button runs the same exit sequence as onGameExit; the negative button does
	 * nothing, so the dialog just closes.
	 */
	DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE: 
				 SuperPlatform.getInstance().exit(_context);
				   _context.finish();
				   SuperPlatform.getInstance().onDestroy(_context);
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
		AlertDialog exitDialog = new AlertDialog.Builder(this._context).create(); 
		exitDialog.setTitle("提示");
		exitDialog.setMessage("确定要退出吗?");
		exitDialog.setButton("确定", exitListener);
		exitDialog.setButton2("取消", exitListener); 
		exitDialog.show();
	}
	
	/**
	 * Holds the price of the latest pay call, which onComplete reports; a second pay made before
	 * completion overwrites it.
	 */
	private float payMoney=0f;
	
	/**
	 * 
	 * 充值
	 */
	public void pay(final Activity context, final PayParams pp) {
		// 获取价格
		float price = pp.getAmount();
		// Zero or negative amounts return with no platform call and no result.
		if (price <= 0)
			return;
		payMoney = price;

		PayInfo payinfo = new PayInfo();
		payinfo.setPrice(price);
		payinfo.setServerId(pp.getServerId());
		payinfo.setProductName(pp.getProductName());
		// The product number is ten times the price, truncated, so 6.0 gives 60 and 0.99 gives 9.
		payinfo.setProductNumber((int)(10 * price));
		payinfo.setCutsomInfo(pp.getCustomInfo());
		SuperPlatform.getInstance().pay(_context, payinfo, new SuperPayListener() {
			
			// Failure and cancel only restore focus; only completion reports to the listener, with
			// the amount first, for example "6.0,支付成功！".
			@Override
			public void onFail(String msg) {
				((AppActivity)_context).requestFocus();
			}
			
			@Override
			public void onComplete() {
				U9SDK.getInstance().onResult(U9Code.CODE_PAY_SUCCESS, payMoney+",支付成功！");
				((AppActivity)_context).requestFocus();
			}
			
			@Override
			public void onCancel() {
				((AppActivity)_context).requestFocus();
			}
		});
	}
}
