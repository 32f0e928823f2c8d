// Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README.
package com.jldguc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

public class Sdk {

	private static final Sdk sSdk = new Sdk();

	public static Sdk getInstance() {
		return sSdk;
	}

	public void init(Activity activity, final String key1, final String key2) {
		final Platform platform = Platform.getInstance();
		Platform.answer(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(key1) || TextUtils.isEmpty(key2)) {
					platform.mInitNotifier.onFailed("-1", "channel keys missing");
				} else {
					platform.mInitNotifier.onSuccess();
				}
			}
		});
	}

	/** The channel's exit confirmation: confirming reports success, cancelling reports nothing. */
	public void exit(Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Platform.getInstance().mExitNotifier.onSuccess();
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
