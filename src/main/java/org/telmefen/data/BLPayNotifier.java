/*
 * Payment outcome callback; every outcome carries the game's cpOrderId to match the order.
 */
package org.telmefen.data;

public interface BLPayNotifier {

	void onSuccess(String sdkOrderId, String cpOrderId, String orderAmount);

	void onCancel(String cpOrderId);

	void onFailed(String cpOrderId, String code, String msg);
}
