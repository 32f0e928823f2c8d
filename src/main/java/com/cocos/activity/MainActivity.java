/*
 * Hosts the game. onCreate builds the WebView through InitManager, and every lifecycle callback,
 * activity result, permission result and new intent is forwarded to BLSDK, with the WebView
 * paused, resumed and destroyed alongside. The back key is taken over to run SDKCenter.exitGame
 * instead of closing the activity.
 */
package com.cocos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.smtt.sdk.WebView;

import org.telmefen.sdk.BLSDK;

public class MainActivity extends Activity {
    WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BLSDK gets onCreate before initActivity, which goes on to call SDKCenter.initSdkCenter,
        // where BLSDK is initialised and its notifiers are set.
        BLSDK.getInstance().onCreate(this);

        mWebView = InitManager.initActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BLSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BLSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        BLSDK.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        BLSDK.getInstance().onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BLSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
        BLSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BLSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BLSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BLSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only once the bridge exists. Before that, and for other keys, default
        // handling applies, so an early back press closes the activity normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && InitManager.s_sdkCenter != null) {
            InitManager.s_sdkCenter.exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
