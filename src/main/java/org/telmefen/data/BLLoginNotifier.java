/*
 * Login result callback: the signed-in user, a cancel, or a coded failure.
 */
package org.telmefen.data;

public interface BLLoginNotifier {

	void onSuccess(BLUserInfo userInfo);

	void onCancel();

	void onFailed(String code, String msg);
}
