/*
 * An order draft before placement: money totals and item count, shipping address, status, the
 * commodity lines and the coupons that could apply. Every field is stored as given, and no total
 * is worked out here from the lines or the coupons.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.PreOrderStatus;

import java.util.ArrayList;

public class PreOrder extends BaseEntity {

    private int totalFreight;
    /**
     * Public, so it can be read or written directly as well as through its accessors.
     */
    public int totalCount;
    /**
     * Plain int amounts with no unit conversion. Nothing in this class ties paidMoney to
     * totalMoney, totalFreight or totalCoupon.
     */
    private int totalMoney;
    private int paidMoney;
    private int totalCoupon;
    /**
     * The address the draft would ship to; may be null if none is set.
     */
    private ShippingAddr shippingAddrInfo;
    private PreOrderStatus status;
    /**
     * Same element type as in Order, so the lines carry per-line paid money, coupon amount and
     * freight.
     */
    private ArrayList<OrderCommodity> orderCommodityList;
    /**
     * Declared as BaseCoupon, so it can hold Coupon or OrderCoupon instances; callers must check
     * the runtime type to reach their extra fields.
     */
    private ArrayList<BaseCoupon> couponsList;

    public int getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(int totalFreight) {
        this.totalFreight = totalFreight;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(int paidMoney) {
        this.paidMoney = paidMoney;
    }

    public int getTotalCoupon() {
        return totalCoupon;
    }

    public void setTotalCoupon(int totalCoupon) {
        this.totalCoupon = totalCoupon;
    }

    public ShippingAddr getShippingAddrInfo() {
        return shippingAddrInfo;
    }

    public void setShippingAddrInfo(ShippingAddr shippingAddrInfo) {
        this.shippingAddrInfo = shippingAddrInfo;
    }

    public PreOrderStatus getStatus() {
        return status;
    }

    public void setStatus(PreOrderStatus status) {
        this.status = status;
    }

    public ArrayList<OrderCommodity> getOrderCommodityList() {
        return orderCommodityList;
    }

    public void setOrderCommodityList(ArrayList<OrderCommodity> orderCommodityList) {
        this.orderCommodityList = orderCommodityList;
    }

    public ArrayList<BaseCoupon> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(ArrayList<BaseCoupon> couponsList) {
        this.couponsList = couponsList;
    }
}
