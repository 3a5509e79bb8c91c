/*
 * Filter for whether comments have pictures, serialized as its int code.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum CommentPic implements EnumType, Hashon.TabulateAdapter {
	ALL(0), HAVE(1), NONE(2);

	private CommentPic(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Codes 0–2 map in declaration order; anything else returns null.
	 */
	public static CommentPic valueOf(int value) {
		switch (value) {
			case 0: return ALL;
			case 1: return HAVE;
			case 2: return NONE;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
