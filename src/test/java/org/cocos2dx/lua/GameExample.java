/*
 * Runs one session in the game's order: init, SDK login, the server check (extFunc 18), a pay,
 * then a role submit (extFunc 11, type 3001). The main looper is run after each asynchronous step
 * so its posted work finishes before the next call.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.GameSdkHelper;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The example: launches the game with the shipped sdk_config.json and the game-server stand-in,
 * calls the bridge as the Lua game does, and prints what comes back.
 * Run it with: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSdkHelper.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        GameServer.start();
        try {
            Robolectric.buildActivity(AppActivity.class).setup();
            GameSdkHelper game = GameSdkHelper.getInstance();
            game.initSdk();
            idle();
            System.out.println("getSdkParams() = " + game.getSdkParams());
            game.login();
            idle();
            game.extFunc(18, "");
            game.setPay("{\"roleId\":\"10001\",\"roleName\":\"Ann\",\"serverId\":\"5\",\"serverIp\":\"\","
                    + "\"serverPort\":\"\",\"productName\":\"60 gems\",\"money\":6}");
            idle();
            game.extFunc(11, "{\"type\":3001,\"serverId\":\"5\",\"serverName\":\"S5\","
                    + "\"roleName\":\"Ann\",\"roleLevel\":\"12\"}");
            idle();
            // Each recorded entry begins with its code. For every code that reached onResult, this
            // prints what getResult now holds for it.
            for (String result : ShadowGameSdkHelper.results) {
                int code = Integer.parseInt(result.split(" ")[0]);
                System.out.println("code " + code + ": getResult = " + game.getResult(code));
            }
            // 402 is printed on its own after the loop.
            System.out.println("pay: getResult(402) = " + game.getResult(402));
        } finally {
            GameServer.stop();
        }
    }

    /**
     * Runs every task already queued on the main looper, so posted callbacks finish before the
     * next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
