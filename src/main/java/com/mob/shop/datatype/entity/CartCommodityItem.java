/*
 * Bare pair of a cart entry id and a quantity with no product detail, unlike CartCommodity, which
 * has the same two fields plus commodity data.
 */
package com.mob.shop.datatype.entity;

public class CartCommodityItem extends BaseEntity {

    private long cartCommodityId;
    private int count;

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
}
