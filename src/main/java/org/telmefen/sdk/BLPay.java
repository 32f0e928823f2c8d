/*
 * Converts the game's BLOrderInfo and BLGameRoleInfo into the Sdk's OrderInfo and GameRoleInfo and
 * hands them to Payment to start a purchase. The outcome is not returned; it arrives later through
 * the PayNotifier that BLSDK registers, which forwards it to the game's BLPayNotifier.
 */
package org.telmefen.sdk;

import android.app.Activity;

import com.jldguc.Payment;
import com.jldguc.entity.GameRoleInfo;
import com.jldguc.entity.OrderInfo;

import org.telmefen.data.BLGameRoleInfo;
import org.telmefen.data.BLOrderInfo;

public class BLPay {

	private BLPay() {
	}

	private static BLPay sBLPay = null;

	public static BLPay getInstance() {

		if (sBLPay == null) {
			sBLPay = new BLPay();
		}

		return sBLPay;
	}

	public void pay(Activity context, BLOrderInfo orderInfo,
			BLGameRoleInfo gameRoleInfo) {
		// Both arguments are read through their getters directly, so neither may be null, and only
		// the fields copied here reach Payment.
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
		// The cpOrderID copied here is the value later echoed back in the pay success, cancel and
		// failure callbacks.
		final OrderInfo payOrderInfo = new OrderInfo();
		payOrderInfo.setCpOrderID(orderInfo.getCpOrderID());
		payOrderInfo.setGoodsName(orderInfo.getGoodsName());
		payOrderInfo.setCount(orderInfo.getCount());
		payOrderInfo.setAmount(orderInfo.getAmount());
		payOrderInfo.setGoodsID(orderInfo.getGoodsID());
		payOrderInfo.setExtrasParams(orderInfo.getExtrasParams());
		Payment.getInstance().pay(context, payOrderInfo,roleInfo);
	}
}
