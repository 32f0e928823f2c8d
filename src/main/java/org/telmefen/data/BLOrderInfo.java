/*
 * Mutable holder for one purchase: the game's order ID, goods name and ID, count, amount and a
 * free-form extras string, each filled through its own setter.
 */
package org.telmefen.data;

/**
 * One purchase as the game describes it to the channel.
 */
public class BLOrderInfo {

	private String mCpOrderID;
	private String mGoodsName;
	/**
	 * An int that stays 0 until setCount is called; no check here limits its range.
	 */
	private int mCount;
	/**
	 * A double, so a page price of "6" ends up as 6.0; no rounding or currency is applied here.
	 */
	private double mAmount;
	private String mGoodsID;
	private String mExtrasParams;

	public String getCpOrderID() {
		return mCpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.mCpOrderID = cpOrderID;
	}

	public String getGoodsName() {
		return mGoodsName;
	}

	public void setGoodsName(String goodsName) {
		this.mGoodsName = goodsName;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int count) {
		this.mCount = count;
	}

	public double getAmount() {
		return mAmount;
	}

	public void setAmount(double amount) {
		this.mAmount = amount;
	}

	public String getGoodsID() {
		return mGoodsID;
	}

	public void setGoodsID(String goodsID) {
		this.mGoodsID = goodsID;
	}

	public String getExtrasParams() {
		return mExtrasParams;
	}

	public void setExtrasParams(String extrasParams) {
		this.mExtrasParams = extrasParams;
	}
}
