/*
 * Sales sort order stored as an int code; tabulate hands that code to Hashon, and valueOf(int)
 * turns a code back into a constant.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

/**商品销量排序*/
public enum SalesSort implements EnumType, Hashon.TabulateAdapter {
	/**不排序*/
	DISABLE(0), 
	/**升序*/
	ASC(1), 
	/**降序*/
	DESC(2);

	private int value;

	SalesSort(int value) {
		this.value = value;
	}

	public Object tabulate() {
		return value;
	}

	/**
	 * Maps 0, 1 and 2 to their constants and returns null for any other code, such as 3 or -1.
	 */
	public static SalesSort valueOf(int value) {
		switch (value) {
		case 0:
			return DISABLE;
		case 1:
			return ASC;
		case 2:
			return DESC;
		default:
			return null;
		}
	}

	public int getValue() {
		return value;
	}
}
