/*
 * Pairs an order status with a count; getOrdersStatisticInfo returns a list of these for the
 * signed-in buyer.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.OrderStatus;

/**
 * 某一订单状态下的订单数量
 */
public class OrderStatistic extends BaseEntity {
    private OrderStatus status;
    private int count;

    public OrderStatus getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
