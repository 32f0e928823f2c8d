/*
 * Bridges the game to the Sdk. It forwards Activity lifecycle events to Sdk and, during init,
 * registers Platform notifiers that turn each Sdk callback into a call on the matching BL notifier
 * held in this singleton. Each bridge reads its notifier field when the callback fires and calls
 * it directly, so the game must set a notifier before the Sdk reports that event. init also reads
 * key1 and key2 from BLExtend, so BLExtend.init must have run first.
 */
package org.telmefen.sdk;

import android.app.Activity;
import android.content.Intent;

import com.jldguc.Platform;
import com.jldguc.Sdk;
import com.jldguc.entity.UserInfo;
import com.jldguc.notifier.ExitNotifier;
import com.jldguc.notifier.InitNotifier;
import com.jldguc.notifier.LoginNotifier;
import com.jldguc.notifier.LogoutNotifier;
import com.jldguc.notifier.PayNotifier;
import com.jldguc.notifier.SwitchAccountNotifier;

import org.telmefen.data.BLExitNotifier;
import org.telmefen.data.BLInitNotifier;
import org.telmefen.data.BLLoginNotifier;
import org.telmefen.data.BLLogoutNotifier;
import org.telmefen.data.BLPayNotifier;
import org.telmefen.data.BLUserInfo;

public class BLSDK {

	private BLSDK() {
	}

	private static BLSDK sBlSDK = null;

	/**
	 * Set by the game through the setters below. The bridges read these fields when a callback
	 * fires, so replacing one redirects all later callbacks.
	 */
	private BLInitNotifier mBLInitNotifier = null;
	private BLLoginNotifier mBLLoginNotifier = null;
	private BLLogoutNotifier mBLLogoutNotifier = null;
	private BLPayNotifier mBLPayNotifier = null;
	private BLExitNotifier mBLExitNotifier = null;

	public static BLSDK getInstance() {

		if (sBlSDK == null) {
			sBlSDK = new BLSDK();
		}

		return sBlSDK;
	}

	public void init(Activity context, String uiActivity, String gameId) {
		// Notifiers are registered before Sdk.init so the init result already has a receiver.
		initQkNotifiers();
		Sdk.getInstance().init(context, BLExtend.getInstance().getKey1(),BLExtend.getInstance().getKey2());
	}

	private void initQkNotifiers() {
		// Each setter's result takes the next setter, so all six bridges are registered in one
		// chain.
		Platform.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				sBlSDK.getInitNotifier().onSuccess();
			}

			@Override
			public void onFailed(String code, String msg) {
				sBlSDK.getInitNotifier().onFailed(code, msg);
			}
		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo info) {
				// Only the UID and token are carried over into BLUserInfo.
				final BLUserInfo loginResultUserInfo = new BLUserInfo();
				loginResultUserInfo.setUserId(info.getUID());
				loginResultUserInfo.setToken(info.getToken());
				sBlSDK.getLoginNotifier().onSuccess(loginResultUserInfo);
			}

			@Override
			public void onCancel() {
				sBlSDK.getLoginNotifier().onCancel();
			}

			@Override
			public void onFailed(String code, String msg) {
				sBlSDK.getLoginNotifier().onFailed(code, msg);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				sBlSDK.getLogoutNotifier().onSuccess();
			}

			@Override
			public void onFailed(String code, String msg) {
				sBlSDK.getLogoutNotifier().onFailed(code, msg);
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			// A successful account switch is reported to the game as a new login through the login
			// notifier. A cancelled or failed switch produces no callback.
			@Override
			public void onSuccess(UserInfo info) {
				final BLUserInfo loginResultUserInfo = new BLUserInfo();
				loginResultUserInfo.setUserId(info.getUID());
				loginResultUserInfo.setToken(info.getToken());
				sBlSDK.getLoginNotifier().onSuccess(loginResultUserInfo);
			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onFailed(String code, String msg) {

			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderId, String cpOrderId,
					String orderAmount) {
				// Arguments pass through unchanged, including the amount string.
				sBlSDK.getPayNotifier().onSuccess(sdkOrderId, cpOrderId,
						orderAmount);
			}

			@Override
			public void onCancel(String cpOrderId) {
				sBlSDK.getPayNotifier().onCancel(cpOrderId);
			}

			@Override
			public void onFailed(String cpOrderId, String errorCode,
					String msg) {
				sBlSDK.getPayNotifier().onFailed(cpOrderId, errorCode, msg);
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				sBlSDK.getExitNotifier().onSuccess();
			}

			@Override
			public void onFailed(String code, String msg) {
				sBlSDK.getExitNotifier().onFailed(code, msg);
			}
		});
	}

	/**
	 * The exit outcome arrives later through the ExitNotifier bridge.
	 */
	public void exit(Activity context) {
		Sdk.getInstance().exit(context);
	}

	public void logout(Activity context) {
	}

	/**
	 * The game must call each of these lifecycle methods from the matching Activity callback so
	 * the Sdk sees every transition.
	 */
	public void onCreate(Activity context) {
		Sdk.getInstance().onCreate(context);
	}

	public void onStart(Activity context) {
		Sdk.getInstance().onStart(context);
	}

	public void onRestart(Activity context) {
		Sdk.getInstance().onRestart(context);
	}

	public void onPause(Activity context) {
		Sdk.getInstance().onPause(context);
	}

	public void onResume(Activity context) {
		Sdk.getInstance().onResume(context);
	}

	public void onStop(Activity context) {
		Sdk.getInstance().onStop(context);
	}

	public void onDestroy(Activity context) {
		Sdk.getInstance().onDestroy(context);
	}

	public void onNewIntent(Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}

	public void onActivityResult(Activity context, int requestCode,
			int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(context, requestCode, resultCode,
				data);
	}

	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
	}

	public void setInitNotifier(final BLInitNotifier notifier) {
		mBLInitNotifier = notifier;
	}

	public void setLoginNotifier(final BLLoginNotifier notifier) {
		mBLLoginNotifier = notifier;
	}

	public void setLogoutNotifier(final BLLogoutNotifier notifier) {
		mBLLogoutNotifier = notifier;
	}

	public void setPayNotifier(final BLPayNotifier notifier) {
		mBLPayNotifier = notifier;
	}

	public void setExitNotifier(final BLExitNotifier notifier) {
		mBLExitNotifier = notifier;
	}

	public BLInitNotifier getInitNotifier() {
		return mBLInitNotifier;
	}

	public BLLoginNotifier getLoginNotifier() {
		return mBLLoginNotifier;
	}

	public BLLogoutNotifier getLogoutNotifier() {
		return mBLLogoutNotifier;
	}

	public BLPayNotifier getPayNotifier() {
		return mBLPayNotifier;
	}

	public BLExitNotifier getExitNotifier() {
		return mBLExitNotifier;
	}

	public boolean isShowExitDialog() {
		return true;
	}
}
