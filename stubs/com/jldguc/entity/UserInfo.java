// Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README.
package com.jldguc.entity;

public class UserInfo {

	private final String mUID;
	private final String mToken;

	public UserInfo(String uid, String token) {
		mUID = uid;
		mToken = token;
	}

	public String getUID() {
		return mUID;
	}

	public String getToken() {
		return mToken;
	}
}
