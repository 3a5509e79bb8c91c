/*
 * One commodity line inside an order or pre-order. It extends Commodity with the line id, the
 * amounts paid and discounted, the chosen property text, the quantity, the freight, a status and a
 * review state. Each field is a plain value with no checks or derivation.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.Commented;
import com.mob.shop.datatype.CommodityStatus;

public class OrderCommodity extends Commodity {

    /**
     * The id that BaseComment, PreRefund's line and Refund use to refer to this line.
     */
    private long orderCommodityId;
    /**
     * Per-line amounts stored as plain ints; nothing here computes them from currentCost and
     * count.
     */
    private int paidMoney;
    private int totalCoupon;
    private String propertyDescribe;
    /**
     * Quantity on this line, independent of the inherited usableStock.
     */
    private int count;
    /**
     * Freight for this line alone, stored apart from any order-level total.
     */
    private int freight;
    private CommodityStatus status;
    /**
     * Holds the review state as a Commented value, not the review text itself.
     */
    private Commented comment;

    public long getOrderCommodityId() {
        return orderCommodityId;
    }

    public void setOrderCommodityId(long orderCommodityId) {
        this.orderCommodityId = orderCommodityId;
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

    public String getPropertyDescribe() {
        return propertyDescribe;
    }

    public void setPropertyDescribe(String propertyDescribe) {
        this.propertyDescribe = propertyDescribe;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public CommodityStatus getStatus() {
        return status;
    }

    public void setStatus(CommodityStatus status) {
        this.status = status;
    }

    public Commented getComment() {
        return comment;
    }

    public void setComment(Commented comment) {
        this.comment = comment;
    }
}
