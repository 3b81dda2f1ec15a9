/*
 * Hosts the game and hands every lifecycle event, new intent and activity result to the U9SDK
 * singleton, right after the framework's own handling, so plugins see the same sequence the
 * activity does. onCreate first gives the activity to GameHelper and then has GameSdkHelper init
 * the SDK. The other callbacks call U9SDK.getInstance() with no checks. setWakeLock posts its work
 * to the UI thread itself, so a caller on any thread can use it.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.game.GameHelper;
import com.game.GameSdkHelper;
import com.u9.sdk.impl.U9SDK;

/**
 * The game's activity. It extends Activity, since the engine's activity is not part of this
 * project; the game's view is the window's decor view.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameHelper.getInstance().init(this);
        GameSdkHelper.getInstance().initU9Sdk(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        U9SDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U9SDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        U9SDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U9SDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        U9SDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        U9SDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        U9SDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        U9SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back key goes to the SDK; the game asks for its exit through extFunc.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes the activity by
        // itself. What U9SDK does with the key decides the outcome.
        U9SDK.getInstance().onBackPressed();
    }

    /**
     * 1 keeps the screen on, 0 lets it turn off.
     */
    public void setWakeLock(final int keepScreenOn) {
        // The flag change is posted rather than made in place, so it always happens on the UI
        // thread whatever thread called. Any value other than 1, not only 0, clears the flag.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (keepScreenOn == 1) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /**
     * Gives focus back to the game's view after an SDK screen closes.
     */
    public void requestFocus() {
        getWindow().getDecorView().requestFocus();
    }
}
