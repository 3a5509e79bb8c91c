/*
 * Success type stored as an int code; tabulate hands that code to Hashon, and valueOf(int) turns a
 * code back into a constant.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

/**成功类型*/
public enum SuccessType implements EnumType, Hashon.TabulateAdapter {
	/**卖家已操作*/
	SELLER_OPERATED(0), 
	/**操作超时*/
	OPERATION_TIME_OUT(1);

	private int value;

	SuccessType(int value) {
		this.value = value;
	}

	public Object tabulate() {
		return value;
	}

	/**
	 * Maps 0 and 1 to their constants and returns null for any other code, such as 2.
	 */
	public static SuccessType valueOf(int value) {
		switch (value) {
		case 0:
			return SELLER_OPERATED;
		case 1:
			return OPERATION_TIME_OUT;
		default:
			return null;
		}
	}

	public int getValue() {
		return value;
	}
}
