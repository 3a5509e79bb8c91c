/*
 * Refund kinds, each carrying an int code for serialization and a display text looked up by
 * resource name.
 */
package com.mob.shop.datatype;

import com.mob.shop.util.ResourceUtils;
import com.mob.tools.utils.Hashon;

public enum RefundType implements EnumType, Hashon.TabulateAdapter {
	REFUND_ONLY(0, "shopsdk_default_refund_money"), REFUND_WITH_RETURN(1, "shopsdk_default_refund_product");

	private RefundType(int val, String desc) {
		this.val = val;
		// Looked up once when the enum class loads, and kept unchanged after that.
		this.desc = ResourceUtils.getStringByName(desc);
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Only 0 and 1 map to a constant; any other value, such as 2, returns null.
	 */
	public static RefundType valueOf(int value) {
		switch (value) {
			case 0: return REFUND_ONLY;
			case 1: return REFUND_WITH_RETURN;
		}
		return null;
	}

	private int val;
	private String desc;

	public int getValue() {
		return val;
	}

	public String getDesc(){
		return desc;
	}
}
