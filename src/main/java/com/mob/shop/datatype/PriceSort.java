/*
 * Price sort orders, with DISABLE(0) meaning no sorting, each serialized by Hashon as its int code
 * through tabulate.
 */
package com.mob.shop.datatype;

import com.mob.tools.utils.Hashon;

public enum PriceSort implements EnumType, Hashon.TabulateAdapter {
    DISABLE(0), ASC(1), DESC(2);

    private PriceSort(int val) {
        this.val = val;
    }

    public Object tabulate() {
        return val;
    }

    /**
     * Codes 0–2 map in declaration order; any other code, such as 3, returns null.
     */
    public static PriceSort valueOf(int value) {
        switch (value) {
            case 0: return DISABLE;
            case 1: return ASC;
            case 2: return DESC;
        }
        return null;
    }

    private int val;

    public int getValue() {
        return val;
    }
}
