/*
 * Checks a pending order can be in, each serialized by Hashon as its int code through tabulate.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum PreOrderStatus implements EnumType, Hashon.TabulateAdapter {

	NORMAL(0), COMMODITY_ABNORMAL(1), SHIPPING_ADDR_ABNORMAL(2);

	private PreOrderStatus(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 0–2 map in declaration order; any other code, such as 3, returns null.
	 */
	public static PreOrderStatus valueOf(int value) {
		switch (value) {
			case 0: return NORMAL;
			case 1: return COMMODITY_ABNORMAL;
			case 2: return SHIPPING_ADDR_ABNORMAL;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
