/*
 * Actions that can be applied to an order, serialized as int codes starting at 1.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum OrderOperator implements EnumType, Hashon.TabulateAdapter {
	CANCEL(1), DELETE(2), CONFIRM(3);

	private OrderOperator(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 1–3 map to a constant; 0 and every other value return null.
	 */
	public static OrderOperator valueOf(int value) {
		switch (value) {
			case 1: return CANCEL;
			case 2: return DELETE;
			case 3: return CONFIRM;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
