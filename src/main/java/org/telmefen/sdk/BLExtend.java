/*
 * Loads the channel configuration from the bundled asset blchannel.json into a lazily created
 * singleton and forwards share requests to ShareSDKInterface. init reads the asset with getJson,
 * parses it and stores each value through the setters. Other classes read these fields later;
 * BLSDK.init passes key1 and key2 to the Sdk, so init must run first or they see the empty
 * defaults. callFunction decodes a JSON parameter string and dispatches on its func_type.
 */
package org.telmefen.sdk;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.telmefen.sharesdk.ShareSDKInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class BLExtend {

	/**
	 * These defaults stay in place until init succeeds; a missing asset or unparsable JSON leaves
	 * them unchanged.
	 */
	private int mChannelType = 1;
	private int mLoginType = 0;
	private boolean mIsUseSDKLogin = false;
	private boolean mIsUseSplash = false;
	private String mKey1 = "";
	private String mKey2 = "";
	private String mKey3 = "";

	private BLExtend() {
	}

	private static BLExtend sBLExtend = null;

	/**
	 * The instance is created on the first call and returned by every later call, so values stored
	 * by init are seen by all callers.
	 */
	public static BLExtend getInstance() {

		if (sBLExtend == null) {
			sBLExtend = new BLExtend();
		}

		return sBLExtend;
	}

	public void init(Activity context){
		String result = getJson("blchannel.json", context);
		if(result != null){
			try {
				// Each getter throws JSONException on a missing key or wrong type, and the setters
				// run in order; for example, a file lacking login_type keeps the channel type and
				// both flags but leaves login type and all three keys at their defaults.
				JSONObject jsonObject = new JSONObject(result);
				setChannelType(jsonObject.getInt("channel_type"));
				setIsUseSDKLogin(jsonObject.getBoolean("is_use_sdk_login"));
				setIsUseSplash(jsonObject.getBoolean("is_use_splash"));
				setLoginType(jsonObject.getInt("login_type"));
				setKey1(jsonObject.getString("key1"));
				setKey2(jsonObject.getString("key2"));
				setKey3(jsonObject.getString("key3"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Joins all lines of the asset into one string without line breaks, because readLine strips
	 * them. Returns null if opening or reading fails, which init treats as having no
	 * configuration; try-with-resources closes the reader on both paths.
	 */
	public static String getJson(String fileName, Activity context) {
		StringBuilder stringBuilder = new StringBuilder();
		AssetManager assetManager = context.getAssets();
		try (BufferedReader bf = new BufferedReader(new InputStreamReader(
				assetManager.open(fileName)))) {
			String line;
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return stringBuilder.toString();
	}

	public void setKey1(String key1) {
		this.mKey1 = key1;
	}

	public void setKey2(String key2) {
		this.mKey2 = key2;
	}

	public void setKey3(String key3) {
		this.mKey3 = key3;
	}

	public String getKey1() {
		return mKey1;
	}

	public String getKey2() {
		return mKey2;
	}

	public String getKey3() {
		return mKey3;
	}

	public int getChannelType() {
		return mChannelType;
	}

	public void setChannelType(int channelType) {
		this.mChannelType = channelType;
	}

	public int getLoginType() {
		return this.mLoginType;
	}

	public void setLoginType(int loginType) {
		this.mLoginType = loginType;
	}

	public boolean getIsUseSDKLogin() {
		return this.mIsUseSDKLogin;
	}

	public void setIsUseSDKLogin(boolean mode) {
		this.mIsUseSDKLogin = mode;
	}

	public boolean getIsUseSplash() {
		return this.mIsUseSplash;
	}

	public void setIsUseSplash(boolean isUse) {
		this.mIsUseSplash = isUse;
	}

	public boolean isFunctionSupported(int funcType) {
		return false;
	}

	public String callFunction(Activity activity, String params) {
		if(params != null) {
			try {
				// All seven keys must be present, since every getter throws otherwise, even for
				// func_type 1, which does nothing; only func_type 3 opens a share. The method
				// always returns an empty string.
				JSONObject jsonObject = new JSONObject(params);
				int funcType = jsonObject.getInt("func_type");
				String title = jsonObject.getString("title");
				String content = jsonObject.getString("content");
				String url = jsonObject.getString("url");
				String img = jsonObject.getString("img");
				String titleUrl = jsonObject.getString("titleUrl");
				String myContent = jsonObject.getString("myContent");
				switch (funcType) {
					case 1:
						break;
					case 3:
						ShareSDKInterface.getInstance().showShare(title,content,img,titleUrl,url,myContent);
						break;
					default:
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public String getExtrasConfig(String key) {
		return "";
	}

}
