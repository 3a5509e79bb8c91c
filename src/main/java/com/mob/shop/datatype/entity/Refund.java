/*
 * Refund or exchange record for one order line. It copies display data from that line (name,
 * count, paid amount, property text, image) and adds the refund fee, the refund type and a status.
 * The copies are independent of the OrderCommodity they came from, so they do not follow later
 * changes to it.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.RefundStatus;
import com.mob.shop.datatype.RefundType;

/**
 * 商品退换货信息
 */
public class Refund extends BaseEntity {

    /**
     * The same id type as OrderCommodity.orderCommodityId, which names the line this record
     * concerns.
     */
    private long orderCommodityId;
    private String productName;
    /**
     * The line's quantity, kept separately from any count being refunded.
     */
    private int orderCommodityCount;
    /**
     * What was paid for the line, while refundFee below is the refund amount. Nothing here makes
     * refundFee stay within paidMoney.
     */
    private int paidMoney;
    private String propertyDescribe;
    /**
     * May carry a size parsed from its address, as ImgUrl does when built from a src.
     */
    private ImgUrl imgUrl;
    private int refundFee;
    /**
     * Type and status are set independently; no combination is rejected.
     */
    private RefundType refundType;
    private RefundStatus status;

    public long getOrderCommodityId() {
        return orderCommodityId;
    }

    public void setOrderCommodityId(long orderCommodityId) {
        this.orderCommodityId = orderCommodityId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getOrderCommodityCount() {
        return orderCommodityCount;
    }

    public void setOrderCommodityCount(int orderCommodityCount) {
        this.orderCommodityCount = orderCommodityCount;
    }

    public int getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(int paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getPropertyDescribe() {
        return propertyDescribe;
    }

    public void setPropertyDescribe(String propertyDescribe) {
        this.propertyDescribe = propertyDescribe;
    }

    public ImgUrl getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(ImgUrl imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(int refundFee) {
        this.refundFee = refundFee;
    }

    public RefundType getRefundType() {
        return refundType;
    }

    public void setRefundType(RefundType refundType) {
        this.refundType = refundType;
    }

    public RefundStatus getStatus() {
        return status;
    }

    public void setStatus(RefundStatus status) {
        this.status = status;
    }
}
