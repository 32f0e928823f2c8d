/*
 * Application subclass that only runs GameApplication's own startup.
 */
package org.telmefen.sdk;

import com.jldguc.GameApplication;

public class BLGameApplication extends GameApplication {

	@Override
	public void onCreate() {
		super.onCreate();

	}
}
