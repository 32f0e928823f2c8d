/*
 * At app start, runs the base setup, then readies the share helper, then InitManager's
 * application-wide setup, in that order.
 */
package com.cocos.activity;

import org.telmefen.sdk.BLGameApplication;
import org.telmefen.sharesdk.ShareSDKInterface;

public class GameApplication extends BLGameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ShareSDKInterface.getInstance().init(this);
        InitManager.initApplication(this);
    }
}
