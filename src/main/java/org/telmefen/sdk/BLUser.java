/*
 * Wraps the Sdk's User. login and logout forward directly, and setGameRoleInfo copies a
 * BLGameRoleInfo into the Sdk's GameRoleInfo before reporting it. Login and logout results are not
 * returned; they come back through the notifiers that BLSDK registers with Platform.
 */
package org.telmefen.sdk;

import android.app.Activity;

import com.jldguc.User;
import com.jldguc.entity.GameRoleInfo;

import org.telmefen.data.BLGameRoleInfo;

public class BLUser {

	private BLUser() {
	}

	private static BLUser sBLUser = null;

	public static BLUser getInstance() {

		if (sBLUser == null) {
			sBLUser = new BLUser();
		}

		return sBLUser;
	}

	public void login(Activity context, String cp_version) {
		// Only the Activity is passed on to User.login.
		User.getInstance().login(context);
	}

	public void setGameRoleInfo(Activity context, BLGameRoleInfo gameRoleInfo,
			boolean isNew) {
		// Copies the same role fields as BLPay.pay. gameRoleInfo must be non-null, and isNew is
		// passed through unchanged.
		final GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(gameRoleInfo.getServerID());
		roleInfo.setServerName(gameRoleInfo.getServerName());
		roleInfo.setGameRoleName(gameRoleInfo.getGameRoleName());
		roleInfo.setGameRoleID(gameRoleInfo.getGameRoleID());
		roleInfo.setGameUserLevel(gameRoleInfo.getGameUserLevel());
		roleInfo.setVipLevel(gameRoleInfo.getVipLevel());
		roleInfo.setGameBalance(gameRoleInfo.getGameBalance());
		roleInfo.setGameUserLevel(gameRoleInfo.getGameUserLevel());
		roleInfo.setPartyName(gameRoleInfo.getPartyName());
		roleInfo.setRoleCreateTime(gameRoleInfo.getRoleCreateTime());
		roleInfo.setPartyId(gameRoleInfo.getPartyId());
		roleInfo.setGameRoleGender(gameRoleInfo.getGameRoleGender());
		roleInfo.setGameRolePower(gameRoleInfo.getGameRolePower());
		roleInfo.setPartyRoleId(gameRoleInfo.getPartyRoleId());
		roleInfo.setPartyRoleName(gameRoleInfo.getPartyRoleName());
		roleInfo.setProfessionId(gameRoleInfo.getProfessionId());
		roleInfo.setProfession(gameRoleInfo.getProfession());
		roleInfo.setFriendlist(gameRoleInfo.getFriendlist());
		User.getInstance().setGameRoleInfo(context, roleInfo, isNew);
	}

	public void logout(Activity context) {
		User.getInstance().logout(context);
	}
}
