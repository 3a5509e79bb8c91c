/*
 * Extends Order with a shipping address and buyer remark; getOrderDetail reads its answer into
 * this type.
 */
package com.mob.shop.datatype.entity;

/**
 * 订单详情: the order with its shipping address and the buyer's remark
 */
public class OrderDetail extends Order {
    private ShippingAddr shippingAddr;
    private String buyerRemark;

    public ShippingAddr getShippingAddr() {
        return shippingAddr;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }
}
