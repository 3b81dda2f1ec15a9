/*
 * Declares callbacks for Activity lifecycle events, new intents, back presses and activity
 * results; an implementer must supply all nine.
 */
package com.u9.sdk;

import android.content.Intent;

public interface IActivityListener {
	public void onPause();

	public void onStop();

	public void onResume();

	public void onDestroy();

	public void onNewIntent(Intent intent);

	public void onRestart();

	public void onStart();

	public void onBackPressed();

	public void onActivityResult(int requestCode,int resultCode,Intent data);

}
