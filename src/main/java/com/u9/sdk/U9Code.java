/*
 * Shared integer codes for SDK results, extension calls and info submission, which GameSdkHelper
 * compares when routing calls and recording results. Codes 1 to 19 cover results and several
 * extFunc commands, payment codes run from 401 to 404, and submit types run from 3001 to 3003.
 */
package com.u9.sdk;

public final class U9Code {
	// SDK Code
	public final static int CODE_LOGIN_SUCCESS = 4;
	public final static int CODE_LOGIN_EXIT = 7;
	public final static int CODE_LOGOUT_SUCCESS = 8;
	public final static int CODE_LOGOUT_FAIL = 9;
	public static final int CODE_CHANGE = 10;
	public static final int CODE_ONPAUSE = 12;
	public static final int CODE_ONSTOP = 13;
	public static final int CODE_ONRESUME = 14;
	public static final int CODE_ONRESTART = 15;
	public static final int CODE_PRESS_BACK = 16;
	public static final int CODE_SWITCH_ACCOUNT = 17;
	public static final int CPLOGIN = 18;
	public final static int CODE_NO_NETWORK = 3;
	public final static int CODE_INIT_SUCCESS = 2;
	public final static int CODE_INIT_FAIL = 1;
	public final static int CODE_PAY_SUCCESS = 402;
	public final static int CODE_PAY_FAIL = 401;
	public final static int CODE_PAY_USER_EXIT = 403;
	public final static int CODE_LOGIN_FAIL = 5;
	public final static int CODE_LOGIN_RESULT = 6;
	public final static int CODE_INFO_SUBMIT = 11; // 信息提交
	public final static int CODE_TP_INFO = 404;
	public final static int CODE_SDK_EXIT = 999;
	/**
	 * UPDATE_APK and EXIT_SDK both fall in extFunc's 1001–1099 band, which runs on the main
	 * thread; only UPDATE_APK goes to doUpdateAPK.
	 */
	public final static int UPDATE_APK = 1099;
	public final static int EXIT_SDK = 1001;
	public final static int CODE_GAMESOUND = 19;
	// 提交信息类型
	public final static int SUBMIT_TYPE_LOGIN = 3001;
	public final static int SUBMIT_TYPE_CREATE = 3002;
	public final static int SUBMIT_TYPE_LEVELUP = 3003;

	public static final int QH_CODE_CHANGE = 2001;
}
