// Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README.
package com.jldguc.notifier;

public interface InitNotifier {

	void onSuccess();

	void onFailed(String code, String msg);
}
