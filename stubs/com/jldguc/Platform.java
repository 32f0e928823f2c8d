// Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README.
package com.jldguc;

import android.os.Handler;
import android.os.Looper;

import com.jldguc.notifier.ExitNotifier;
import com.jldguc.notifier.InitNotifier;
import com.jldguc.notifier.LoginNotifier;
import com.jldguc.notifier.LogoutNotifier;
import com.jldguc.notifier.PayNotifier;
import com.jldguc.notifier.SwitchAccountNotifier;

public class Platform {

	private static final Platform sPlatform = new Platform();

	InitNotifier mInitNotifier;
	LoginNotifier mLoginNotifier;
	LogoutNotifier mLogoutNotifier;
	SwitchAccountNotifier mSwitchAccountNotifier;
	PayNotifier mPayNotifier;
	ExitNotifier mExitNotifier;

	public static Platform getInstance() {
		return sPlatform;
	}

	/** Answers reach the game later on the main thread, as a real service's do. */
	static void answer(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	public Platform setInitNotifier(InitNotifier notifier) {
		mInitNotifier = notifier;
		return this;
	}

	public Platform setLoginNotifier(LoginNotifier notifier) {
		mLoginNotifier = notifier;
		return this;
	}

	public Platform setLogoutNotifier(LogoutNotifier notifier) {
		mLogoutNotifier = notifier;
		return this;
	}

	public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		mSwitchAccountNotifier = notifier;
		return this;
	}

	public SwitchAccountNotifier getSwitchAccountNotifier() {
		return mSwitchAccountNotifier;
	}

	public Platform setPayNotifier(PayNotifier notifier) {
		mPayNotifier = notifier;
		return this;
	}

	public Platform setExitNotifier(ExitNotifier notifier) {
		mExitNotifier = notifier;
		return this;
	}
}
