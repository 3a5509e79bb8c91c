/*
 * Shipment progress states, each serialized by Hashon as its int code through tabulate.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum ExpressStatus implements EnumType, Hashon.TabulateAdapter {
	WAITING_FOR_DELIVERY(0), EXPRESS_RECEIPTED(1), EXPRESS_DELIVERED(2), EXPRESS_DELIVERY_COMPLETED(3), EXPRESS_DELIVERY_FAILED(4);

	private ExpressStatus(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 0–4 map in declaration order; any other code, such as 5, returns null, so callers must
	 * handle an unknown status.
	 */
	public static ExpressStatus valueOf(int value) {
		switch (value) {
			case 0: return WAITING_FOR_DELIVERY;
			case 1: return EXPRESS_RECEIPTED;
			case 2: return EXPRESS_DELIVERED;
			case 3: return EXPRESS_DELIVERY_COMPLETED;
			case 4: return EXPRESS_DELIVERY_FAILED;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
