/*
 * Coupon lifecycle states, each serialized by Hashon as its int code through tabulate.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum CouponStatus implements EnumType, Hashon.TabulateAdapter {
	RECEIVABLE(0), RECEIVED_AND_USABLE(1), USED(2), EXPIRED(3), FORBIDDEN(4);

	private CouponStatus(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 0–4 map in declaration order; any other code, such as 5, returns null.
	 */
	public static CouponStatus valueOf(int value) {
		switch (value) {
			case 0: return RECEIVABLE;
			case 1: return RECEIVED_AND_USABLE;
			case 2: return USED;
			case 3: return EXPIRED;
			case 4: return FORBIDDEN;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}

}
