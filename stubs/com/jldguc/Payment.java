// Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README.
package com.jldguc;

import android.app.Activity;
import android.util.Log;

import com.jldguc.entity.GameRoleInfo;
import com.jldguc.entity.OrderInfo;

public class Payment {

	private static final Payment sPayment = new Payment();

	public static Payment getInstance() {
		return sPayment;
	}

	/** Logs what the channel would bill, then answers unpaid: there is no billing here. */
	public void pay(Activity activity, final OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.i("jldguc", "pay " + orderInfo + " for " + roleInfo);
		Platform.answer(new Runnable() {
			@Override
			public void run() {
				Platform.getInstance().mPayNotifier.onFailed(orderInfo.getCpOrderID(), "-1", "unpaid");
			}
		});
	}
}
