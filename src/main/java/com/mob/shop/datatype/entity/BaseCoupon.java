/*
 * Holds only a coupon id, exposed through a getter with no setter.
 */
package com.mob.shop.datatype.entity;

/**
 * 优惠券编号
 */
public class BaseCoupon extends BaseEntity {
    private long couponId;

    public long getCouponId() {
        return couponId;
    }
}
