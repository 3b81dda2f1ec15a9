/*
 * Static helpers that read text over HTTP or from the app's assets, and that check for an active
 * network. Both readers use readText, which drains and closes a stream as UTF-8. Both log any
 * IOException and return null for it.
 */
package com.u9.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SDKTools {

	/**
	 * Returns the response body, or null when the request fails.
	 */
	public static String httpGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Each wait is capped at ten seconds. A server that never answers raises a timeout,
			// which is an IOException, so the caller gets null instead of blocking.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// getInputStream throws an IOException for a refused connection or an HTTP error
			// status, which ends in the catch. disconnect in finally still runs after readText has
			// returned.
			return readText(conn.getInputStream());
		} catch (IOException e) {
			Log.e("U9SDK", "httpGet->error->>" + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Returns the text of the asset, or null when it cannot be read.
	 */
	public static String getAssetConfigs(Context context, String name) {
		try {
			return readText(context.getAssets().open(name));
		} catch (IOException e) {
			Log.e("U9SDK", "getAssetConfigs->error->>" + name, e);
			return null;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, so the result is false.
		return info != null && info.isConnected();
	}

	private static String readText(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			// Decoding only after all bytes are in keeps intact a multi-byte character that is
			// split across two 4096-byte reads.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
