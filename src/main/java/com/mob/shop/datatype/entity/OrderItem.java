/*
 * Line item sent when buying. It extends BaseBuyingItem with the current cost, the paid amount and
 * the freight.
 */
package com.mob.shop.datatype.entity;

public class OrderItem extends BaseBuyingItem {

    private int currentCost;
    private int paidMoney;
    private int freight;

    /**
     * Leaves every field at its default of zero.
     */
    public OrderItem() {
    }

    public OrderItem(long commodityId, int count, int currentCost, int paidMoney, int freight) {
        // The commodity id and count go to BaseBuyingItem. The three amounts are stored as given
        // and not checked against the count.
        super(commodityId, count);
        this.currentCost = currentCost;
        this.paidMoney = paidMoney;
        this.freight = freight;
    }

    public int getCurrentCost() {
        return currentCost;
    }

    public void setCurrentCost(int currentCost) {
        this.currentCost = currentCost;
    }

    public int getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(int paidMoney) {
        this.paidMoney = paidMoney;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }
}
