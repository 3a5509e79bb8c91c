package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

/**
 * Add or modify choice for express details, serialized as its int code.
 */
public enum ExpressOperation implements EnumType, Hashon.TabulateAdapter {
	ADD(0), MODIFY(1);

	private ExpressOperation(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Only 0 and 1 map to a constant; any other value returns null.
	 */
	public static ExpressOperation valueOf(int value){
		switch (value){
			case 0 : return ADD;
			case 1 : return MODIFY;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
