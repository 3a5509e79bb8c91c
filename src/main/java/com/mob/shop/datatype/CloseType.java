/*
 * Reasons an order was closed, each written out by Hashon as its int code through tabulate.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum CloseType implements EnumType, Hashon.TabulateAdapter {
	SELLER_CLOSED(0), BUYER_CANCELED(1), OPERATION_TIME_OUT(2);

	private CloseType(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Overloads the built-in valueOf(String); a code outside 0–2, such as 3, returns null.
	 */
	public static CloseType valueOf(int value) {
		switch (value) {
			case 0: return SELLER_CLOSED;
			case 1: return BUYER_CANCELED;
			case 2: return OPERATION_TIME_OUT;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
