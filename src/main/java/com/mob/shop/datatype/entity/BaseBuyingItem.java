/*
 * A commodity id paired with a purchase count, the unit getOrderRelatedCoupons takes as items. The
 * no-argument constructor leaves both fields zero until set.
 */
package com.mob.shop.datatype.entity;

/**
 * 商品编号与购买数量
 */
public class BaseBuyingItem extends BaseEntity {
    private long commodityId;
    private int count;

    public BaseBuyingItem() {
    }

    public BaseBuyingItem(long commodityId, int count) {
        this.commodityId = commodityId;
        this.count = count;
    }

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
