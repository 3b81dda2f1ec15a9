/*
 * Robolectric tests of GameSdkHelper's coded requests against EWan and GameServer. They cover pay
 * and its order step, the server's login check and its failures, push, role data, account switch,
 * logout, the exit dialog, APK update, and which results getResult keeps. ShadowGameSdkHelper
 * records what reaches the native onResult.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.ewan.supersdk.open.CollectInfo;

import com.u9.sdk.LoginResult;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.plugin.me.MEUser;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@Config(shadows = ShadowGameSdkHelper.class)
public class GameSdkHelperTest extends GameTestBase {

    private static final String PAY = "{\"roleId\":\"r1\",\"serverId\":\"5\",\"serverIp\":\"ip\","
            + "\"serverPort\":\"80\",\"productName\":\"Gem\",\"money\":%s}";

    @Test
    public void payMakesAnOrderThenPaysThroughEWan() {
        game.setPay(String.format(PAY, "6"));
        idle();
        // The server's order reaches EWan as customInfo orderId=500<digits>#serverId=5, and money
        // 6 becomes product number 60. EWan does not complete this pay, so 402 stays fail.
        assertTrue(ewan.lastPayInfo.getCutsomInfo().matches("orderId=500\\d+#serverId=5"));
        assertEquals(60, ewan.lastPayInfo.getProductNumber());
        assertEquals("fail", game.getResult(402));

        // completeNextPay makes EWan's next pay succeed, so 402 then carries the amount and EWan's
        // success text.
        ewan.completeNextPay();
        game.setPay(String.format(PAY, "6"));
        idle();
        assertEquals("6.0,支付成功！", game.getResult(402));
    }

    @Test
    public void payReportsARefusedOrderOrNoServer() {
        // An empty roleId makes the server answer ret 0. Its reply is appended to the 401 text,
        // and EWan is never asked to pay.
        game.setPay(String.format(PAY, "6").replace("r1", ""));
        idle();
        assertTrue(game.getResult(401).startsWith("http cp orderId error{\"ret\":0"));
        assertFalse(ewan.calls.contains("pay"));

        // With no server, 401 gets a fixed text that is read without idle(), and 402 stays fail.
        GameServer.stop();
        game.setPay(String.format(PAY, "6"));
        assertEquals("http cp server orderId error", game.getResult(401));
        assertEquals("fail", game.getResult(402));
    }

    @Test
    public void payOfNoMoneyPaysNothing() {
        // A money of 0 never reaches EWan.
        game.setPay(String.format(PAY, "0"));
        idle();
        assertFalse(ewan.calls.contains("pay"));
    }

    @Test
    public void cpLoginRefusedResetsTheStateAndThenStartsTheSdkLogin() {
        // Empty openid, token and username make the server answer ret 0. The failed check resets
        // the state, so the next extFunc 18 starts the EWan login instead.
        U9SDK.getInstance().onLoginResult(new LoginResult("openid=&token=&username=", "500", ""));
        game.extFunc(18, "");
        assertTrue(game.getResult(5).startsWith("login_result_fail->>{\"ret\":0"));

        game.extFunc(18, "");
        idle();
        assertTrue(ewan.calls.contains("login"));
    }

    @Test
    public void cpLoginReplyWithoutANickNameGivesResult5AndNoLogin() {
        // With no username, a reply of ret 1 still counts as a failure under result 5.
        U9SDK.getInstance().onLoginResult(new LoginResult("openid=a&token=t", "500", ""));
        game.extFunc(18, "");
        assertTrue(game.getResult(5).startsWith("login_result_fail->>{\"ret\":1"));
        assertFalse(U9SDK.getInstance().isLogined);
    }

    @Test
    public void cpLoginWithoutServerGivesResult5() {
        GameServer.stop();
        cpLogin();
        // No server gives a null reply, which appears in the result 5 text as null.
        assertEquals("login_result_fail->>null", game.getResult(5));
        assertFalse(U9SDK.getInstance().isLogined);
    }

    @Test
    public void pushPostsAndCancelsANotification() {
        NotificationManager manager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Code 100 posts through LocalPush under id 7 and code 101 removes it. The title and text
        // land in the notification's extras.
        game.extFunc(100, "{\"id\":7,\"title\":\"Boss\",\"content\":\"The boss is here\"}");
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Boss", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The boss is here", notification.extras.getString(Notification.EXTRA_TEXT));

        game.extFunc(101, "{\"id\":7}");
        assertNull(shadowOf(manager).getNotification(7));
    }

    @Test
    public void roleSubmitCollectsLoginAndCreateRolesOnly() {
        // Clearing before each submit stops a value left by an earlier call from passing.
        ewan.lastCollectInfo = null;
        String role = "{\"type\":%d,\"serverId\":\"5\",\"serverName\":\"S5\",\"roleName\":\"Ann\",\"roleLevel\":\"12\"}";
        game.extFunc(11, String.format(role, 3003));
        assertNull(ewan.lastCollectInfo);

        // Types 3001 and 3002 both pass serverName, roleName and roleLevel, with "12" parsed to
        // 12.
        for (int type = 3001; type <= 3002; type++) {
            game.extFunc(11, String.format(role, type));
            CollectInfo info = ewan.lastCollectInfo;
            assertEquals("S5", info.serverName);
            assertEquals("Ann", info.roleName);
            assertEquals(12, info.roleLevel);
            ewan.lastCollectInfo = null;
        }
    }

    @Test
    public void switchAccountGivesChangeAndClearsTheLogin() {
        cpLogin();
        // Clearing after login makes index 0 the first result the switch sends: code 10 with
        // change.
        ShadowGameSdkHelper.results.clear();
        game.extFunc(17, "");
        idle();
        assertEquals("10 change", ShadowGameSdkHelper.results.get(0));
        assertEquals("fail", game.getResult(6));
        assertFalse(U9SDK.getInstance().isLogined);
    }

    @Test
    public void logoutClearsTheStateAndSwitchesTheEWanAccount() {
        cpLogin();
        // Logout clears the same state and also calls EWan's switchAccount.
        game.logout();
        idle();
        assertEquals("fail", game.getResult(6));
        assertFalse(U9SDK.getInstance().isLogined);
        assertTrue(ewan.calls.contains("switchAccount"));
    }

    @Test
    public void exitShowsTheDialogAndCancelKeepsTheGame() {
        // Code 1001 shows the exit dialog. Its negative button closes the dialog and leaves the
        // activity running.
        game.extFunc(1001, "");
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateApkOpensTheDownload() {
        // Code 1099 starts an ACTION_VIEW intent carrying the given address unchanged.
        game.extFunc(1099, "http://localhost/game.apk");
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/game.apk", intent.getDataString());
    }

    @Test
    public void resultsOf300To399OrNotReceivedGiveFail() {
        // Codes 300 to 399 are not kept even after onResult, and a code never sent also gives
        // fail. Code 20 keeps its message.
        U9SDK.getInstance().onResult(301, "x");
        U9SDK.getInstance().onResult(20, "y");
        assertEquals("fail", game.getResult(301));
        assertEquals("y", game.getResult(20));
        assertEquals("fail", game.getResult(21));
    }

    @Test
    public void mePluginReportsInitAndLogin() {
        // An MEUser made directly reports init as 2 init_success and login as 4 test, both
        // readable at once without idle().
        MEUser user = new MEUser(activity);
        user.initSDK();
        user.login();
        assertEquals("init_success", game.getResult(2));
        assertEquals("test", game.getResult(4));
    }
}
