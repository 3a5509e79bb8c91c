/*
 * Payment channels, serialized by Hashon as their non-sequential int codes.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum PayWay implements EnumType, Hashon.TabulateAdapter {
	WECHAT(22), ALIPAY(50);

	private PayWay(int val) {
		this.val = val;
	}

	public Object tabulate() {
		return val;
	}

	/**
	 * Only 22 and 50 map to a constant; every other value, including 0, returns null.
	 */
	public static PayWay valueOf(int value){
		switch (value) {
			case 22: return WECHAT;
			case 50: return ALIPAY;
		}
		return null;
	}

	private int val;

	public int getValue() {
		return val;
	}
}
