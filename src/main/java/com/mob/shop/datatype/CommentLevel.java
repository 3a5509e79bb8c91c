/*
 * Comment rating filters, each serialized by Hashon as its int code.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum CommentLevel implements EnumType, Hashon.TabulateAdapter {
	ALL(0), PRAISE(1), AVERAGE(2), BAD(3);

	private CommentLevel(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 0–3 map in declaration order; any other code, such as 4 or -1, returns null.
	 */
	public static CommentLevel valueOf(int value) {
		switch (value) {
			case 0: return ALL;
			case 1: return PRAISE;
			case 2: return AVERAGE;
			case 3: return BAD;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
