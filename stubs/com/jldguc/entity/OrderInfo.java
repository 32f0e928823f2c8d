// Stand-in for the channel SDK (sign-in, payment, exit), which is not served: see README.
package com.jldguc.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {

	private final Map<String, Object> mFields = new LinkedHashMap<>();

	public void setCpOrderID(String v) { mFields.put("cpOrderID", v); }
	public void setGoodsName(String v) { mFields.put("goodsName", v); }
	public void setCount(int v) { mFields.put("count", v); }
	public void setAmount(double v) { mFields.put("amount", v); }
	public void setGoodsID(String v) { mFields.put("goodsID", v); }
	public void setExtrasParams(String v) { mFields.put("extrasParams", v); }

	public String getCpOrderID() {
		return (String) mFields.get("cpOrderID");
	}

	@Override
	public String toString() {
		return mFields.toString();
	}
}
