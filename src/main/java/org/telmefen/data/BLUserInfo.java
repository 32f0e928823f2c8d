/*
 * Holds the channel account's user ID and token as two mutable strings, both null until set.
 */
package org.telmefen.data;

/**
 * The account the channel signed in.
 */
public class BLUserInfo {

	private String mUserId;
	private String mToken;

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	public String getToken() {
		return mToken;
	}

	public void setToken(String token) {
		this.mToken = token;
	}
}
