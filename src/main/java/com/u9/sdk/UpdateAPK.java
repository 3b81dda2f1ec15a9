/*
 * Opens a given address through a view intent, reached through one shared instance.
 */
package com.u9.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UpdateAPK {
	private static UpdateAPK _instance;

	/**
	 * Makes the instance on the first call and returns that same one afterwards.
	 */
	public static UpdateAPK getInstance() {
		if (_instance == null) {
			_instance = new UpdateAPK();
		}
		return _instance;
	}

	/**
	 * data is the new APK's download address. It is opened with ACTION_VIEW, so that the system
	 * downloads and installs it.
	 */
	public void doUpdateAPK(Activity context, String data) {
		// Throws ActivityNotFoundException when no app handles the parsed URI.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
	}
}
