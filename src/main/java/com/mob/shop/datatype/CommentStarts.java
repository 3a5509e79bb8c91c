/*
 * Star-rating filter whose numeric codes reach requests through getValue() and tabulate();
 * valueOf(int) maps a code back to its constant.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

/**
 * 评论星级: ALL (0) asks for every star count; one to five stars use their count as the code.
 */
public enum CommentStarts implements EnumType, Hashon.TabulateAdapter {
	ALL(0), ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

	private CommentStarts(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Returns null for codes outside 0–5.
	 */
	public static CommentStarts valueOf(int value) {
		switch (value) {
			case 0: return ALL;
			case 1: return ONE;
			case 2: return TWO;
			case 3: return THREE;
			case 4: return FOUR;
			case 5: return FIVE;
		}
		return null;
	}

	/**
	 * Set once by the constructor; tabulate() and getValue() both return this same code.
	 */
	private int val;

	public int getValue() {
		return val;
	}
}
