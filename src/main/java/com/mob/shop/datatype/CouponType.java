/*
 * Coupon binding kinds, each serialized by Hashon as its int code through tabulate.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum CouponType implements EnumType, Hashon.TabulateAdapter {
	CONDITIONAL(0), BIND_USER_ID(1), BIND_MOBILE(2);

	private CouponType(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 0–2 map in declaration order; any other code, such as 3, returns null.
	 */
	public static CouponType valueOf(int value) {
		switch (value) {
			case 0: return CONDITIONAL;
			case 1: return BIND_USER_ID;
			case 2: return BIND_MOBILE;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
