/*
 * The figures shown before a refund is requested for one order line: the most that may be
 * refunded, the freight, a LimitType and the OrderCommodity concerned.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.LimitType;

public class PreRefund extends BaseEntity {

    /**
     * Stored as given; nothing here bounds it by the paidMoney of orderCommodity.
     */
    private int maxRefundMoney;
    private int freight;
    private LimitType type;
    /**
     * The line being refunded, carrying its own count, amounts and status.
     */
    private OrderCommodity orderCommodity;

    public int getMaxRefundMoney() {
        return maxRefundMoney;
    }

    public void setMaxRefundMoney(int maxRefundMoney) {
        this.maxRefundMoney = maxRefundMoney;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public LimitType getType() {
        return type;
    }

    public void setType(LimitType type) {
        this.type = type;
    }

    public OrderCommodity getOrderCommodity() {
        return orderCommodity;
    }

    public void setOrderCommodity(OrderCommodity orderCommodity) {
        this.orderCommodity = orderCommodity;
    }
}
