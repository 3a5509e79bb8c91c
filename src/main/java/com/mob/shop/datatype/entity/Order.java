/*
 * Holds a placed order: id, creation time, money totals, item count, status, shipment link,
 * expiration, comment and refund counts, custom fields, the ordered commodity lines and a
 * free-of-charge flag. This class is only storage. No setter validates its input, and no total is
 * recomputed from the commodity lines, so the values are exactly what the producer supplied.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.OrderStatus;

import java.util.ArrayList;
import java.util.HashMap;

public class Order extends BaseEntity {

    private long orderId;
    private long createAt;
    /**
     * These four amounts are plain ints with no unit conversion. Nothing here keeps them
     * consistent with each other or with the per-line amounts in orderCommodityList.
     */
    private int totalFreight;
    private int paidMoney;
    private int totalCoupon;
    private int totalMoney;
    /**
     * Stored as given, not summed from the counts of the lines.
     */
    private int totalCount;
    private OrderStatus status;
    /**
     * Same name and type as the transportId field of ExpressInfo.
     */
    private long transportId;
    /**
     * An int, unlike the long createAt; no unit is applied here.
     */
    private int expiration;
    /**
     * Counters stored as given, not derived from the status of each line.
     */
    private int commentCount;
    private int refundCount;
    /**
     * Public, so code can read or replace it either directly or through its accessors; both paths
     * reach the same map.
     */
    public HashMap<String, String> customField;
    /**
     * Returns and stores the caller's list itself, with no copy.
     */
    private ArrayList<OrderCommodity> orderCommodityList;
    /**
     * Independent of the money fields: setting it does not change paidMoney or any other total.
     */
    private boolean freeOfCharge;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(int totalFreight) {
        this.totalFreight = totalFreight;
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

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public long getTransportId() {
        return transportId;
    }

    public void setTransportId(long transportId) {
        this.transportId = transportId;
    }

    public int getExpiration() {
        return expiration;
    }

    public void setExpiration(int expiration) {
        this.expiration = expiration;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public HashMap<String, String> getCustomField() {
        return customField;
    }

    public void setCustomField(HashMap<String, String> customField) {
        this.customField = customField;
    }

    public ArrayList<OrderCommodity> getOrderCommodityList() {
        return orderCommodityList;
    }

    public void setOrderCommodityList(ArrayList<OrderCommodity> orderCommodityList) {
        this.orderCommodityList = orderCommodityList;
    }

    public boolean isFreeOfCharge() {
        return freeOfCharge;
    }

    public void setFreeOfCharge(boolean freeOfCharge) {
        this.freeOfCharge = freeOfCharge;
    }
}
