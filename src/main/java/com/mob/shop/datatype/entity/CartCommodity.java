/*
 * A commodity as it sits in a shopping cart. It inherits the catalogue fields of Commodity and
 * adds the cart entry id, the quantity, the chosen property text and a status.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.CommodityStatus;

public class CartCommodity extends Commodity {

    private long cartCommodityId;
    /**
     * Quantity held in the cart, stored as given; nothing here compares it with the inherited
     * usableStock.
     */
    private int count;
    private String propertyDescribe;
    private CommodityStatus status;

    public long getCartCommodityId() {
        return cartCommodityId;
    }

    public void setCartCommodityId(long cartCommodityId) {
        this.cartCommodityId = cartCommodityId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPropertyDescribe() {
        return propertyDescribe;
    }

    public void setPropertyDescribe(String propertyDescribe) {
        this.propertyDescribe = propertyDescribe;
    }

    public CommodityStatus getStatus() {
        return status;
    }

    public void setStatus(CommodityStatus status) {
        this.status = status;
    }


}
