/*
 * Logout result callback: success, or failure carrying a code and message.
 */
package org.telmefen.data;

public interface BLLogoutNotifier {

	void onSuccess();

	void onFailed(String code, String msg);
}
