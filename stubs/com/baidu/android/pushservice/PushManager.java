/*
 * Stand-in for the Baidu push client, which no registry here serves. startWork only records that
 * the push service was started, and with what key.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	public static boolean started;
	public static String apiKey;

	/**
	 * Unlike Baidu's client, context and loginValue go unused here.
	 */
	public static void startWork(Context context, int loginValue, String apiKey) {
		PushManager.started = true;
		PushManager.apiKey = apiKey;
	}
}
