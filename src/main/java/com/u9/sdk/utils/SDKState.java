/*
 * Login progress from default, through initialising and inited, to logging in and logged in.
 */
package com.u9.sdk.utils;

public enum SDKState {
	StateDefault, StateIniting, StateInited, StateLogin, StateLogined
}
