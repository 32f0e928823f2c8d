// Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README.
package com.jldguc.notifier;

public interface PayNotifier {

	void onSuccess(String sdkOrderId, String cpOrderId, String orderAmount);

	void onCancel(String cpOrderId);

	void onFailed(String cpOrderId, String errorCode, String msg);
}
