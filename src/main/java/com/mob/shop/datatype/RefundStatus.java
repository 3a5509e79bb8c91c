/*
 * Refund progress states, each carrying an int code that Hashon serializes through tabulate and a
 * display text looked up by resource name.
 */
package com.mob.shop.datatype;

import com.mob.shop.util.ResourceUtils;
import com.mob.tools.utils.Hashon;

public enum RefundStatus implements EnumType, Hashon.TabulateAdapter {
	APPLYING(0, "shopsdk_default_refund_status_applying"), SELLER_AGREED_AND_WAIT_FOR_DELIVERY(1, "shopsdk_default_refund_status_agreed"), SELLER_DISAGREED(2, "shopsdk_default_refund_status_disagreed"), DELIVERING(3, "shopsdk_default_refund_status_delivering"),
	SUCCEEDED(4, "shopsdk_default_refund_status_succeeded"), CLOSED(5, "shopsdk_default_refund_status_closed");

	private RefundStatus(int val, String desc) {
		this.val = val;
		// Resolved once per constant when the enum class loads; the stored text is whatever
		// ResourceUtils returns at that moment, and nothing in this class changes it afterwards.
		this.desc = ResourceUtils.getStringByName(desc);
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 0–5 map in declaration order; any other code, such as 6 or -1, returns null, so
	 * callers must handle an unknown status.
	 */
	public static RefundStatus valueOf(int value) {
		switch (value) {
			case 0: return APPLYING;
			case 1: return SELLER_AGREED_AND_WAIT_FOR_DELIVERY;
			case 2: return SELLER_DISAGREED;
			case 3: return DELIVERING;
			case 4: return SUCCEEDED;
			case 5: return CLOSED;
		}
		return null;
	}

	private int val;
	private String desc;

	public int getValue() {
		return val;
	}

	public String getDesc() {
		return desc;
	}
}
