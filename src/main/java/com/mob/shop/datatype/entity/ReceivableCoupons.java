/*
 * getReceivableCoupons reads its answer into this type; the size of list can be smaller than
 * count.
 */
package com.mob.shop.datatype.entity;

import java.util.ArrayList;

/**
 * 可领取的优惠券: one page, with the count of all
 */
public class ReceivableCoupons extends BaseEntity {
    private int count;
    private ArrayList<Coupon> list;

    public int getCount() {
        return count;
    }

    public ArrayList<Coupon> getList() {
        return list;
    }
}
