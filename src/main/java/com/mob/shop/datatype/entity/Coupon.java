/*
 * Holds a coupon's data on top of BaseCoupon: amount, type, description, validity window, status
 * and a lower limit. Every value is stored as given. The dates and the status are not
 * cross-checked, so an object can carry a status that does not match its validity window.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.CouponStatus;
import com.mob.shop.datatype.CouponType;

/**
 * 优惠券
 */
public class Coupon extends BaseCoupon {
    /**
     * Plain int amount with no unit conversion; its meaning may depend on couponType, which this
     * class does not inspect.
     */
    private int couponMoney;
    private CouponType couponType;
    private String couponDescribe;
    /**
     * Raw long timestamps. Nothing requires validBeginAt to be earlier than validEndAt.
     */
    private long validBeginAt;
    private long validEndAt;
    private CouponStatus status;
    /**
     * Stored as given; nothing in this class compares it with couponMoney or with any order total.
     */
    private int lowerLimit;

    public int getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(int couponMoney) {
        this.couponMoney = couponMoney;
    }

    public CouponType getCouponType() {
        return couponType;
    }

    public void setCouponType(CouponType couponType) {
        this.couponType = couponType;
    }

    public String getCouponDescribe() {
        return couponDescribe;
    }

    public void setCouponDescribe(String couponDescribe) {
        this.couponDescribe = couponDescribe;
    }

    public long getValidBeginAt() {
        return validBeginAt;
    }

    public void setValidBeginAt(long validBeginAt) {
        this.validBeginAt = validBeginAt;
    }

    public long getValidEndAt() {
        return validEndAt;
    }

    public void setValidEndAt(long validEndAt) {
        this.validEndAt = validEndAt;
    }

    public CouponStatus getStatus() {
        return status;
    }

    public void setStatus(CouponStatus status) {
        this.status = status;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }


}
