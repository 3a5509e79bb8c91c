/*
 * Availability states of a commodity, each serialized by Hashon as its int code through tabulate.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum CommodityStatus implements EnumType, Hashon.TabulateAdapter {
	NORMAL(0), OFF_SHELF(1), OUT_OF_STOCK(2), UNAVAILABLE(3), OUT_OF_DELIVERY_AREA(4), REFUNDING(5), REFUND_COMPLETE(6);

	private CommodityStatus(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 0–6 map in declaration order; any other code, such as 7, returns null, so callers must
	 * handle a missing status.
	 */
	public static CommodityStatus valueOf(int value) {
		switch (value) {
			case 0: return NORMAL;
			case 1: return OFF_SHELF;
			case 2: return OUT_OF_STOCK;
			case 3: return UNAVAILABLE;
			case 4: return OUT_OF_DELIVERY_AREA;
			case 5: return REFUNDING;
			case 6: return REFUND_COMPLETE;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
