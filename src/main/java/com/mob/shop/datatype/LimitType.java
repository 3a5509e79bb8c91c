/*
 * Refund limitation kinds, each serialized by Hashon as its int code.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum LimitType implements EnumType, Hashon.TabulateAdapter {
	NO_LIMIT(0), REFUND_ONLY_LIMITED(1);

	private LimitType(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Only 0 and 1 map to a constant; any other value, such as 2, returns null.
	 */
	public static LimitType valueOf(int value){
		switch (value){
			case 0: return NO_LIMIT;
			case 1: return REFUND_ONLY_LIMITED;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
