/*
 * Unavailability reason stored as an int code; tabulate hands that code to Hashon, and
 * valueOf(int) turns a code back into a constant.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

/**不可用原因*/
public enum Unavailability implements EnumType, Hashon.TabulateAdapter {
	/**已下架*/
	OFF_THE_SHELF(0), 
	/**已过期*/
	EXPIRED(1), 
	/**条件不足*/
	LACK_OF_CONDITION(2);

	private int value;

	Unavailability(int value) {
		this.value = value;
	}

	public Object tabulate() {
		return value;
	}

	/**
	 * Maps 0, 1 and 2 to their constants; any other code, such as 3, yields null, so callers must
	 * check for null.
	 */
	public static Unavailability valueOf(int value) {
		switch (value) {
		case 0:
			return OFF_THE_SHELF;
		case 1:
			return EXPIRED;
		case 2:
			return LACK_OF_CONDITION;
		default:
			return null;
		}
	}

	public int getValue() {
		return value;
	}
}
