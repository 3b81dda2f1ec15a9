/*
 * Replaces GameSdkHelper's native onResult in tests that use this shadow. results is static and
 * never cleared here, so entries pile up across tests until a test clears them.
 */
package org.cocos2dx.lua;

import com.game.GameSdkHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the game's C++ layer: records each "code msg" that reaches the native onResult.
 */
@Implements(GameSdkHelper.class)
public class ShadowGameSdkHelper {
    static final List<String> results = new ArrayList<String>();

    @Implementation
    protected void onResult(int code, String msg) {
        results.add(code + " " + msg);
    }
}
