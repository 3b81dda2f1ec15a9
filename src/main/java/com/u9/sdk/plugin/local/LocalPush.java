/*
 * Posts and removes local notifications on one channel. push builds a notification from the JSON's
 * title and content and posts it under the JSON's id. cancel removes whatever was posted under the
 * same id.
 */
package com.u9.sdk.plugin.local;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.u9.sdk.IPush;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts and removes local notifications. The JSON gives id, title and content.
 */
public class LocalPush implements IPush {

	private static final String CHANNEL_ID = "u9_push";

	private Activity context;

	public LocalPush(Activity context) {
		this.context = context;
	}

	private NotificationManager getManager() {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void push(String jsonStr) {
		try {
			JSONObject jo = new JSONObject(jsonStr);
			NotificationManager manager = getManager();
			// Creating a channel whose id already exists makes no second one, so running this on
			// every push still leaves a single channel.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push",
					NotificationManager.IMPORTANCE_DEFAULT));
			Notification notification = new Notification.Builder(context, CHANNEL_ID)
					.setSmallIcon(android.R.drawable.ic_dialog_info)
					.setContentTitle(jo.optString("title"))
					.setContentText(jo.optString("content"))
					.setAutoCancel(true)
					.build();
			// A missing or non-numeric id throws JSONException here, so nothing is posted. A
			// missing title or content becomes an empty string. A second push with the same id
			// replaces the first.
			manager.notify(jo.getInt("id"), notification);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void cancel(String jsonStr) {
		try {
			getManager().cancel(new JSONObject(jsonStr).getInt("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
