/*
 * Outcomes of a payment, each serialized by Hashon as its int code.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum PayResult implements EnumType, Hashon.TabulateAdapter {
	SUCCESS(0), FAILED(1), CANCELED(2);

	private PayResult(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 0–2 map in declaration order; any other code, such as 3, returns null.
	 */
	public static PayResult valueOf(int value) {
		switch (value){
			case 0: return SUCCESS;
			case 1: return FAILED;
			case 2: return CANCELED;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
