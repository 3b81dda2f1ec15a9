/*
 * Connects the game's native side to the U9 SDK. It registers the SDK listener, runs login,
 * logout, payment and extension calls, and passes every result the listener receives to native
 * code through onResult. Login has two stages tracked in loginState: the SDK's onLoginResult
 * stores a LoginResult and sets state 1, then an extFunc call with CPLOGIN checks its sid against
 * the game server and sets state 2. exitSdkLogin resets loginState, loginResult, resultMap and
 * U9SDK.isLogined together. Payment first fetches an order id from the server and only then opens
 * the SDK pay flow on the main thread.
 */
package com.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.u9.sdk.IU9SDKListener;
import com.u9.sdk.LoginResult;
import com.u9.sdk.PayParams;
import com.u9.sdk.U9Code;
import com.u9.sdk.impl.U9Pay;
import com.u9.sdk.impl.U9Push;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.impl.U9User;
import com.u9.sdk.utils.SDKTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkHelper {

    private static GameSdkHelper _instance = null;

    /**
     * Set only by the listener's onLoginResult, and cleared by any failed server login or by
     * exitSdkLogin; cpLogin falls back to login() while it is null.
     */
    private LoginResult loginResult;
    private int loginState = 0; //0未登录 1sdk已通过 2已登录第三方
    /**
     * When true, the next login() call logs out instead of logging in, and clears the flag so the
     * call after that logs in normally.
     */
    private boolean switchAccount = false;

    /**
     * Last message the listener reported for each result code; a repeated code overwrites the
     * earlier message, and exitSdkLogin empties the map.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, String> resultMap = new HashMap<Integer, String>();

    public static GameSdkHelper getInstance() {
        if (_instance == null) {
            _instance = new GameSdkHelper();
        }
        return _instance;
    }

    public GameSdkHelper() {
    }

    /**
     * Guards cpLogin against a second request while one is in flight; a call made meanwhile
     * returns without doing anything.
     */
    private boolean cpLogining = false; //登录中

    /**
     * The listener is installed before U9SDK.init so that results raised during init are already
     * recorded and forwarded.
     */
    public void initU9Sdk(Activity context) {
        U9SDK.getInstance().setSDKListener(new IU9SDKListener() {
            @Override
            public void onResult(int code, String msg) {
                resultMap.put(code, msg);
                // The code is stored before the state is cleared, so for logout and change codes
                // the message just stored is wiped too, and getResult then returns fail for them.
                if (code == U9Code.CODE_LOGOUT_SUCCESS || code == U9Code.CODE_CHANGE) {  //登出成功或者状态更变
                    exitSdkLogin();
                }
                // Every code, logout and change included, still reaches native code after the
                // local state has been cleared.
                GameSdkHelper.getInstance().onResult(code, msg);
            }

            @Override
            public void onLoginResult(LoginResult result) {
                loginResult = result;
                loginState = 1;
            }
        });
        U9SDK.getInstance().init(context);
    }

    /**
     * Runs the HTTP request on the calling thread and blocks until it returns. With no stored
     * LoginResult it starts an SDK login instead, so CPLOGIN has to be sent again after
     * onLoginResult arrives to reach the server check.
     */
    private void cpLogin() {
        if (loginResult != null) {
            if (!cpLogining) {
                cpLogining = true;
                String url = U9SDK.getInstance().getSDKParams().getU9LoginUrl(loginResult.getSid());
                Log.d("U9SDK", "cpLogin->request");
                String resultStr = SDKTools.httpGet(url);
                // Cleared before the reply is parsed, so a later CPLOGIN can retry whatever the
                // outcome.
                cpLogining = false;
                if (resultStr != null) {
                    Log.d("U9SDK", "cpLogin->response");
                    try {
                        JSONObject jo = new JSONObject(resultStr);
                        JSONObject jsonResult = new JSONObject();
                        // Only ret == 1 with every field of msg counts as success. Any other
                        // reply resets to the logged-out state and reports CODE_LOGIN_FAIL.
                        if (jo.getInt("ret") == 1) {
                            loginState = 2;
                            // Set before the msg fields are read; if one of them is missing, the
                            // JSONException branch resets it to false.
                            U9SDK.getInstance().isLogined = true;
                            JSONObject jmsg = jo.getJSONObject("msg");
                            jsonResult.put("account",
                                    jmsg.getString("account"));
                            jsonResult.put("nick_name",
                                    jmsg.getString("nick_name"));
                            jsonResult.put("flag", jmsg.getString("flag"));
                            jsonResult.put("time", jmsg.getInt("time"));
                            jsonResult.put("channel", loginResult.getChannel());
                            U9SDK.getInstance().getSDKParams().account = jmsg
                                    .getString("account");

                            // The token is optional; when it is absent, any earlier token in the
                            // SDK params is left as it is.
                            if (jmsg.has("access_token")) {
                                U9SDK.getInstance().getSDKParams().token = jmsg
                                        .getString("access_token");
                            }
                            // Reports success with CODE_LOGIN_RESULT, carrying account, nick_name,
                            // flag, time and the SDK channel as JSON.
                            U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_RESULT,
                                    jsonResult.toString());
                        } else {
                            loginState = 0;
                            loginResult = null;
                            U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_FAIL,
                                    "login_result_fail->>" + resultStr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loginState = 0;
                        loginResult = null;
                        U9SDK.getInstance().isLogined = false;
                        U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_FAIL,
                                "login_result_fail->>" + resultStr);
                    }
                } else {
                    loginState = 0;
                    loginResult = null;
                    U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_FAIL,
                            "login_result_fail->>" + resultStr);
                    Log.e("U9SDK", "cpLogin->error->>" + resultStr);
                }
            }
        } else {
            login();
        }
    }

    public void initSdk() {
        U9SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U9User.getInstance().initSdk();
            }
        });
    }

    public void login() {
        Log.i("U9SDK", "GameSdkHelper->>login()>>loginState:" + loginState);
        U9SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The flag is reset before logging out so the following login() call performs a
                // normal login.
                if (switchAccount) {
                    switchAccount = false;
                    exitSdkLogin();
                    U9User.getInstance().logout();
                } else {
                    U9User.getInstance().login();
                }
            }
        });
    }

    public void logout() {
        Log.i("U9SDK", "logout");
        U9SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                exitSdkLogin();
                U9User.getInstance().logout();
            }
        });
    }

    /**
     * Routes by code range. 1001–1099 run on the main thread, with UPDATE_APK (1099) going to
     * doUpdateAPK and the rest to U9User. 1101–1199 go to U9User on the calling thread. A few
     * single codes are handled below, and codes outside all of these, such as 1000, 1100 or 1200,
     * do nothing.
     */
    public void extFunc(final int code, final String data) {
        Log.i("U9SDK", "GameSdkHelper->>extFunc()-code>>" + code + ":data->>"
                + data);
        if (code > 1000 && code < 1100) { // SDK可支持的拓展功能
            U9SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (code == U9Code.UPDATE_APK) {
                        U9SDK.getInstance().doUpdateAPK(data);
                    } else {
                        U9User.getInstance().extFunc(code, data);
                    }
                }
            });
        } else if (code > 1100 && code < 1200) { // 渠道SDK需要而支持的拓展功能
            U9User.getInstance().extFunc(code, data);
        } else if (code == U9Code.CODE_INFO_SUBMIT) { //info_submit
            doSubmitInfo(code, data);
        } else if (code == U9Code.CODE_SWITCH_ACCOUNT) {
            U9SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    U9User.getInstance().extFunc(code, data);
                }
            });
            // Set right after posting, so the state is already 0 before the posted switch-account
            // call has run.
            loginState = 0;
        } else if (code == U9Code.CPLOGIN) { //cp登录
            // Blocks the calling thread for the server request; see cpLogin.
            cpLogin();
        } else if (code == 100) { //推送
            U9Push.getInstance().push(data);
        } else if (code == 101) { //取消推送
            U9Push.getInstance().cancel(data);
        }
    }

    public String getSdkParams() {
        return U9SDK.getInstance().getSDKParams().getSdkParamJson();
    }

    /**
     * Blocks on the order request. For order id A1 and server id 3 it then sets customInfo to
     * orderId=A1#serverId=3 before starting the SDK pay flow on the main thread. A missing
     * accessKey or orderNumber becomes an empty string, and a null reply, a bad reply or ret other
     * than 1 all report CODE_PAY_FAIL instead of paying.
     */
    public void setPay(final String jsonStr) {
        Log.i("U9SDK", "GameSdkHelper->>setPay()->>" + jsonStr);
        final PayParams pp = PayParams.create(jsonStr);
        String payUrl = U9SDK.getInstance().getSDKParams().getU9OrderUrl(pp);
        Log.e("U9SDK-ORDER-URL", payUrl);
        String resultStr = SDKTools.httpGet(payUrl);

        if (resultStr != null) {
            try {
                JSONObject jo = new JSONObject(resultStr);
                if (jo.getInt("ret") == 1) {
                    String orderId = jo.getString("msg");
                    pp.setCustomInfo(String.format("orderId=%s#serverId=%s",
                            orderId, pp.getServerId()));
                    pp.setOrderId(orderId);
                    String access = "", order = "";
                    if (jo.has("accessKey")) {
                        access = jo.getString("accessKey");
                    }
                    if (jo.has("orderNumber")) {
                        order = jo.getString("orderNumber");
                    }
                    if (jo.has("submit_time")) {
                        pp.setSubmitTime(jo.getString("submit_time"));
                    }
                    pp.setAccessKey(access);
                    pp.setTransNo(order);
                    U9SDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            U9Pay.getInstance().pay(pp);
                        }
                    });
                } else {
                    U9SDK.getInstance().onResult(U9Code.CODE_PAY_FAIL,
                            "http cp orderId error" + resultStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                U9SDK.getInstance().onResult(U9Code.CODE_PAY_FAIL,
                        "http cp orderId error" + resultStr);
            }
        } else {
            U9SDK.getInstance().onResult(U9Code.CODE_PAY_FAIL,
                    "http cp server orderId error");
        }
    }

    /**
     * Called by the listener on logout or change, by logout(), and by login() when switching
     * accounts.
     */
    public void exitSdkLogin() {
        loginState = 0;
        loginResult = null;
        resultMap.clear();
        U9SDK.getInstance().isLogined = false;
    }

    public void doSubmitInfo(int code, String data) {
        U9User.getInstance().extFunc(code, data);
    }

    /**
     * Implemented in native code; every result the SDK listener receives is passed here.
     */
    public native void onResult(int code, String msg);

    /**
     * Returns fail for any code from 300 to 399 even if one was recorded, and for codes never
     * recorded or cleared since. Otherwise it returns the last stored message, so 401, for
     * example, returns its message.
     */
    public String getResult(int code) {
        if ((code >= 300 && code <= 399) || !resultMap.containsKey(code)) {
            return "fail";
        } else {
            return resultMap.get(code);
        }
    }
}
