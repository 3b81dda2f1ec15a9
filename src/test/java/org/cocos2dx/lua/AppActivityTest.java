/*
 * Robolectric tests through AppActivity and GameSdkHelper, each starting from the state
 * GameTestBase sets up. They cover the plugins chosen from the config, init and login with and
 * without a network, lifecycle forwarding before and after login, GameHelper's main-thread work,
 * and the server check after login. Results are read back by code with game.getResult, and
 * ewan.calls lists what reached EWan.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushManager;
import com.game.GameHelper;
import com.u9.sdk.IU9SDKListener;
import com.u9.sdk.LoginResult;
import com.u9.sdk.PluginFactory;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.plugin.ewan.EWanPay;
import com.u9.sdk.plugin.ewan.EWanUser;
import com.u9.sdk.plugin.local.LocalPush;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

public class AppActivityTest extends GameTestBase {

    @Test
    public void startCreatesThePluginsOfTheConfigAndStartsPush() {
        // initPlugin per type gives the classes the shipped config names: EWan for login and pay,
        // LocalPush for push. Baidu's PushManager has also been started.
        assertTrue(PluginFactory.getInstance().initPlugin(U9SDK.TYPE_LOGIN) instanceof EWanUser);
        assertTrue(PluginFactory.getInstance().initPlugin(U9SDK.TYPE_PAY) instanceof EWanPay);
        assertTrue(PluginFactory.getInstance().initPlugin(U9SDK.TYPE_PUSH) instanceof LocalPush);
        assertTrue(PushManager.started);
        assertEquals("YOUR_BAIDU_PUSH_API_KEY", PushManager.apiKey);
    }

    @Test
    public void initSdkKeepsTheTpidAndReportsIt() throws Exception {
        game.initSdk();
        idle();
        // Result 404 carries the tpid taken from EWan. getSdkParams repeats it alongside channel
        // 500 and platform ewan.
        String tpid = game.getResult(404);
        assertEquals(String.valueOf(ewan.getTpUid()), tpid);
        JSONObject params = new JSONObject(game.getSdkParams());
        assertEquals(500, params.getInt("channel"));
        assertEquals("ewan", params.getString("platformStr"));
        assertEquals(tpid, params.getString("tpid"));
    }

    @Test
    public void initSdkWithoutNetworkReportsTheFailureAndLeavesTheLoginOpen() {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected info is kept so the network can be put back after the failed init.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        game.initSdk();
        idle();
        // Without a network, init reports code 1. The later login still reaches EWan, so a failed
        // init does not block login.
        assertEquals("network unavailable", game.getResult(1));

        network.setActiveNetworkInfo(connected);
        game.login();
        idle();
        assertTrue(ewan.calls.contains("login"));
    }

    @Test
    public void sdkLoginGivesTheLoginResult() {
        final List<LoginResult> results = new ArrayList<LoginResult>();
        // A listener set on U9SDK receives the LoginResult object itself, not just a coded result.
        U9SDK.getInstance().setSDKListener(new IU9SDKListener() {
            @Override
            public void onResult(int code, String msg) {
            }

            @Override
            public void onLoginResult(LoginResult result) {
                results.add(result);
            }
        });
        game.login();
        idle();
        assertEquals(1, results.size());
        // One login gives exactly one result. Its sid joins openid, token and username as a query
        // string, its channel is 500 and its expansion is 1001.
        assertTrue(results.get(0).getSid().matches("openid=ew\\w+&token=\\w+&username=player\\d+"));
        assertEquals("500", results.get(0).getChannel());
        assertEquals("1001", results.get(0).getExpansion());
    }

    @Test
    public void sdkLoginWithoutNetworkGivesResult3() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        game.login();
        idle();
        // The login stops before EWan is called and reports code 3.
        assertEquals("the network now is unavailable", game.getResult(3));
        assertFalse(ewan.calls.contains("login"));
    }

    @Test
    public void lifecycleReachesEWanAndTheGameWhileLoggedIn() {
        controller.pause().stop().restart().resume();
        // Before login, EWan gets every event, and restart adds onRestart and onStart. Codes 12 to
        // 15 are never sent, so getResult gives fail for each.
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume"), ewan.calls);
        for (int code = 12; code <= 15; code++) {
            assertEquals("fail", game.getResult(code));
        }

        // With isLogined set, the same events report to the game: 12 pause (in lower case), 13
        // stop, 14 resume and 15 restart.
        U9SDK.getInstance().isLogined = true;
        controller.pause().stop().restart().resume();
        assertEquals("onpause", game.getResult(12));
        assertEquals("onStop", game.getResult(13));
        assertEquals("onResume", game.getResult(14));
        assertEquals("onRestart", game.getResult(15));
    }

    @Test
    public void gameHelperSetsTheWakeLockRunsOnTheMainThreadAndReadsTheVersion() {
        GameHelper helper = GameHelper.getInstance();
        final List<String> ran = new ArrayList<String>();
        // runOnMainThread posts to the main looper, so the runnable runs only at idle(), and then
        // on the main thread.
        helper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ran.add(Thread.currentThread().getName());
            }
        });
        idle();
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread().getName()), ran);

        // setWakeLock is posted too, so the flag is read only after idle(). 1 sets
        // FLAG_KEEP_SCREEN_ON and 0 clears it.
        helper.setWakeLock(1);
        idle();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        helper.setWakeLock(0);
        idle();
        flags = activity.getWindow().getAttributes().flags;
        assertFalse((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("1.0", helper.getProjVersion());
    }

    @Test
    public void cpLoginChecksTheSessionWithTheGameServer() throws Exception {
        cpLogin();
        // Result 6 is the server's account JSON. Its account starts with 500_ew, flag is 1, and
        // time is in seconds within a minute of now. U9SDK keeps the same account and a hex token
        // in its params and then counts as logged in.
        JSONObject account = new JSONObject(game.getResult(6));
        assertTrue(account.getString("account").startsWith("500_ew"));
        assertTrue(account.getString("nick_name").startsWith("player"));
        assertEquals("1", account.getString("flag"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - account.getInt("time")) < 60);
        assertEquals("500", account.getString("channel"));
        assertEquals(account.getString("account"), U9SDK.getInstance().getSDKParams().account);
        assertTrue(U9SDK.getInstance().getSDKParams().token.matches("[0-9a-f]+"));
        assertTrue(U9SDK.getInstance().isLogined);
    }
}
