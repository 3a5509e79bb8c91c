/*
 * Delivery methods, each serialized by Hashon as its int code.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum DeliveryType implements EnumType, Hashon.TabulateAdapter {
	LOGISTICS(0), EXPRESS(1);

	private DeliveryType(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Only 0 and 1 map to a constant; any other value, such as 2, returns null.
	 */
	public static DeliveryType valueOf(int value) {
		switch (value) {
			case 0: return LOGISTICS;
			case 1: return EXPRESS;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
