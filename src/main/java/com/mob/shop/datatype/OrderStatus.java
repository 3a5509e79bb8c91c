/*
 * Order states, with ALL(0) used as a catch-all, each serialized by Hashon as its int code through
 * tabulate.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum OrderStatus implements EnumType, Hashon.TabulateAdapter {
	ALL(0), CREATED_AND_WAIT_FOR_PAY(1), PAID_AND_WAIT_FOR_DILIVER(2), DILIVERED_AND_WAIT_FOR_RECEIPT(3), COMPLETED(4), CLOSED(5);

	private OrderStatus(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 0–5 map in declaration order; any other code, such as 6, returns null.
	 */
	public static OrderStatus valueOf(int value) {
		switch (value) {
			case 0: return ALL;
			case 1: return CREATED_AND_WAIT_FOR_PAY;
			case 2: return PAID_AND_WAIT_FOR_DILIVER;
			case 3: return DILIVERED_AND_WAIT_FOR_RECEIPT;
			case 4: return COMPLETED;
			case 5: return CLOSED;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
