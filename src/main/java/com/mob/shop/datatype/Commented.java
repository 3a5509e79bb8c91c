/*
 * Whether an item has been commented, serialized by Hashon as 0 or 1.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum Commented implements EnumType, Hashon.TabulateAdapter {
	NOT_COMMENT(0), COMMENTED(1);

	private Commented(int val) {
		this.val = val;
	}

	@Override
	public Object tabulate() {
		return val;
	}

	/**
	 * Only 0 and 1 map to a constant; any other value, such as 2, returns null.
	 */
	public static Commented valueOf(int value){
		switch (value){
			case 0: return NOT_COMMENT;
			case 1 : return COMMENTED;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
