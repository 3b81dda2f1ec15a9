/*
 * Gives each test a running GameServer and a resumed AppActivity with the SDK inited. It also
 * supplies helpers that drain the main looper and that do the two-step login. The server is
 * stopped after every test.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.ewan.supersdk.open.SuperPlatform;

import com.game.GameSdkHelper;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game-server stand-in, launches AppActivity and inits the SDK, as the game does, with
 * the login state left by an earlier test cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected final GameSdkHelper game = GameSdkHelper.getInstance();
    protected final SuperPlatform ewan = SuperPlatform.getInstance();
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() throws Exception {
        GameServer.start();
        // setup() takes the activity through create, start and resume, so onCreate has already run
        // the SDK init.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        game.exitSdkLogin();
        game.initSdk();
        idle();
        // The calls made by init are cleared, so ewan.calls holds only the test's own calls.
        ewan.calls.clear();
    }

    @After
    public void stopServer() {
        GameServer.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SDK login, then the game server's check of it. */
    protected void cpLogin() {
        // idle() lets the login result arrive before extFunc 18 asks the server to check it.
        game.login();
        idle();
        game.extFunc(18, "");
    }
}
