/*
 * Splash screen with a white background. When the splash stops, it loads the channel configuration
 * through BLExtend.init, then starts MainActivity and finishes itself.
 */
package org.telmefen.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.cocos.activity.MainActivity;
import com.jldguc.GameSplashActivity;

public class BLSplashActivity extends GameSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		// This runs before MainActivity starts, so anything that activity launches sees the loaded
		// keys.
		BLExtend.getInstance().init(BLSplashActivity.this);
		onSplashEnd();
	}

	public void onSplashEnd() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
