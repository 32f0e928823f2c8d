/*
 * Exit result callback: success, or failure carrying a code and message.
 */
package org.telmefen.data;

public interface BLExitNotifier {

	void onSuccess();

	void onFailed(String code, String msg);
}
