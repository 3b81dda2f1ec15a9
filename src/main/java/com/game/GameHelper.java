/*
 * Process-wide singleton that holds the game's AppActivity and passes wake-lock requests,
 * UI-thread work and the app's version-name lookup to it. init has to be called with the activity
 * first: runOnMainThread silently drops the runnable while no activity is set, and getProjVersion
 * returns "-1" whenever the package lookup throws, including when there is no activity yet.
 */
package com.game;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.cocos2dx.lua.AppActivity;

public class GameHelper {
    private static GameHelper _instance;
    private AppActivity context;

    public static GameHelper getInstance() {
        if (_instance == null) {
            _instance = new GameHelper();
        }
        return _instance;
    }

    public GameHelper() {

    }

    public void init(AppActivity app) {
        context = app;
    }

    public void setWakeLock(final int keepScreenOn) {
        context.setWakeLock(keepScreenOn);
    }

    public void runOnMainThread(Runnable runnable) {
        if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    public String getProjVersion() {
        String ver = "-1";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            ver = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("U9SDK", "getProjVersion->error->>", e);
        }
        return ver;
    }
}
