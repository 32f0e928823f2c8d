// Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README.
package com.jldguc.notifier;

import com.jldguc.entity.UserInfo;

public interface LoginNotifier {

	void onSuccess(UserInfo info);

	void onCancel();

	void onFailed(String code, String msg);
}
