// Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README.
package com.jldguc;

import android.app.Activity;
import android.util.Log;

import com.jldguc.entity.GameRoleInfo;
import com.jldguc.entity.UserInfo;

import java.util.UUID;

public class User {

	private static final User sUser = new User();

	public static User getInstance() {
		return sUser;
	}

	/** Signs in a guest account made on this device. */
	public void login(Activity activity) {
		final UserInfo guest = new UserInfo("guest-" + UUID.randomUUID(), UUID.randomUUID().toString());
		Platform.answer(new Runnable() {
			@Override
			public void run() {
				Platform.getInstance().mLoginNotifier.onSuccess(guest);
			}
		});
	}

	public void logout(Activity activity) {
		Platform.answer(new Runnable() {
			@Override
			public void run() {
				Platform.getInstance().mLogoutNotifier.onSuccess();
			}
		});
	}

	/** What the channel would send to its server goes to the log. */
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isNew) {
		Log.i("jldguc", "role report" + (isNew ? " (new role) " : " ") + roleInfo);
	}
}
