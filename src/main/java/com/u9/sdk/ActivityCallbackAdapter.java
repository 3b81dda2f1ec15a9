/*
 * Implements every IActivityListener callback with an empty body, so a plugin that extends it and
 * overrides one event, such as onActivityResult, gets no behaviour from the others.
 */
package com.u9.sdk;

import android.content.Intent;

/**
 * An IActivityListener that does nothing, so a plugin overrides only the events it needs.
 */
public class ActivityCallbackAdapter implements IActivityListener {
	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
