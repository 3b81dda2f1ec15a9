/*
 * Stand-in for the EWan SuperPlatform SDK (a sign-in and billing service), which no registry here
 * serves. Only the members that EWanSDK calls. It answers at once on the calling thread; billing
 * answers unpaid unless a test's own call to completeNextPay has come first.
 */
package cn.ewan.supersdk.open;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class SuperPlatform {
	private static SuperPlatform _instance;

	/** The names of the calls that came, in order. */
	public final List<String> calls = new ArrayList<String>();
	public CollectInfo lastCollectInfo;
	public PayInfo lastPayInfo;

	private final Random random = new Random();
	private int tpUid;
	private int logins;
	private SuperLoginListener loginListener;
	private boolean payCompletes;

	public static SuperPlatform getInstance() {
		if (_instance == null) {
			_instance = new SuperPlatform();
		}
		return _instance;
	}

	public void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public void onStart(Activity activity) {
		calls.add("onStart");
	}

	public void onResume(Activity activity) {
		calls.add("onResume");
	}

	public void onPause(Activity activity) {
		calls.add("onPause");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onRestart(Activity activity) {
		calls.add("onRestart");
	}

	public void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	public void exit(Activity activity) {
		calls.add("exit");
	}

	/**
	 * Fails when the device has no network, as the platform cannot reach its server then.
	 */
	public void init(Activity activity, InitInfo info, SuperInitListener listener) {
		calls.add("init");
		NetworkInfo network = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.onFail("network unavailable");
			return;
		}
		tpUid = 100000 + random.nextInt(900000);
		listener.onSuccess();
	}

	public int getTpUid() {
		return tpUid;
	}

	public void login(Activity activity, SuperLoginListener listener) {
		calls.add("login");
		loginListener = listener;
		listener.onLoginSuccess(newLogin());
	}

	public boolean isHasSwitchAccount() {
		return true;
	}

	public void switchAccount(Activity activity) {
		calls.add("switchAccount");
		if (loginListener != null) {
			loginListener.onSwitchAccountSuccess(newLogin());
		}
	}

	/**
	 * Leaves the exit question to the game's own dialog.
	 */
	public void logout(Activity activity, SuperLogoutListener listener) {
		calls.add("logout");
		listener.onGamePopExitDialog();
	}

	public void collectData(Activity activity, CollectInfo info) {
		calls.add("collectData");
		lastCollectInfo = info;
	}

	/**
	 * Answers onFail (unpaid), unless completeNextPay was called for this payment.
	 */
	public void pay(Activity activity, PayInfo info, SuperPayListener listener) {
		calls.add("pay");
		lastPayInfo = info;
		if (payCompletes) {
			payCompletes = false;
			listener.onComplete();
		} else {
			listener.onFail("unpaid");
		}
	}

	/**
	 * For tests only: the next payment completes.
	 */
	public void completeNextPay() {
		payCompletes = true;
	}

	private SuperLogin newLogin() {
		logins++;
		return new SuperLogin("ew" + tpUid + "u" + logins,
				UUID.randomUUID().toString().replace("-", ""), "player" + logins);
	}
}
