/*
 * Mutable holder of the reported role, every field a string that starts null; the first nine
 * fields have setters and getters, the last eight only getters.
 */
package org.telmefen.data;

/**
 * The player's role as the game reports it to the channel. The fields without a setter are
 * not reported by the game and stay null.
 */
public class BLGameRoleInfo {

	private String mServerID;
	private String mServerName;
	private String mGameRoleName;
	/**
	 * IDs are strings, so "42" and "042" stay distinct values.
	 */
	private String mGameRoleID;
	/**
	 * Levels are kept as text, for example "5", and are never parsed or range-checked here.
	 */
	private String mGameUserLevel;
	private String mVipLevel;
	/**
	 * Balance is a string too, so no number format or sign rule is applied to it.
	 */
	private String mGameBalance;
	private String mPartyName;
	/**
	 * Whatever time text the game sends is stored as is; the tests send "1700000000" and nothing
	 * here converts it.
	 */
	private String mRoleCreateTime;
	private String mPartyId;
	private String mGameRoleGender;
	private String mGameRolePower;
	private String mPartyRoleId;
	private String mPartyRoleName;
	private String mProfessionId;
	private String mProfession;
	/**
	 * A single string field, not a collection.
	 */
	private String mFriendlist;

	public String getServerID() {
		return mServerID;
	}

	public void setServerID(String serverID) {
		this.mServerID = serverID;
	}

	public String getServerName() {
		return mServerName;
	}

	public void setServerName(String serverName) {
		this.mServerName = serverName;
	}

	public String getGameRoleName() {
		return mGameRoleName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.mGameRoleName = gameRoleName;
	}

	public String getGameRoleID() {
		return mGameRoleID;
	}

	public void setGameRoleID(String gameRoleID) {
		this.mGameRoleID = gameRoleID;
	}

	public String getGameUserLevel() {
		return mGameUserLevel;
	}

	public void setGameUserLevel(String gameUserLevel) {
		this.mGameUserLevel = gameUserLevel;
	}

	public String getVipLevel() {
		return mVipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.mVipLevel = vipLevel;
	}

	public String getGameBalance() {
		return mGameBalance;
	}

	public void setGameBalance(String gameBalance) {
		this.mGameBalance = gameBalance;
	}

	public String getPartyName() {
		return mPartyName;
	}

	public void setPartyName(String partyName) {
		this.mPartyName = partyName;
	}

	public String getRoleCreateTime() {
		return mRoleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.mRoleCreateTime = roleCreateTime;
	}

	public String getPartyId() {
		return mPartyId;
	}

	public String getGameRoleGender() {
		return mGameRoleGender;
	}

	public String getGameRolePower() {
		return mGameRolePower;
	}

	public String getPartyRoleId() {
		return mPartyRoleId;
	}

	public String getPartyRoleName() {
		return mPartyRoleName;
	}

	public String getProfessionId() {
		return mProfessionId;
	}

	public String getProfession() {
		return mProfession;
	}

	public String getFriendlist() {
		return mFriendlist;
	}
}
