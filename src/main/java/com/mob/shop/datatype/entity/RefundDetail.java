/*
 * Holds one refund's state as plain fields on top of BaseEntity: the order and order-commodity ids
 * it refers to, its type and status, a creation value, an expiration count and a list of
 * RefundDescription entries. Every accessor reads or writes one field directly, with no checks or
 * conversions.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.RefundStatus;
import com.mob.shop.datatype.RefundType;

import java.util.ArrayList;

/** 
* @Description: 退款详情
*/
public class RefundDetail extends BaseEntity{

	private long orderId;
	private long orderCommodityId;
	/**
	 * No unit is fixed here; the value is stored and returned exactly as set.
	 */
	private int expiration;
	private RefundType refundType;
	private long createAt;
	private RefundStatus status;
	private ArrayList<RefundDescription> descirbeList;

	public RefundStatus getStatus() {
		return status;
	}

	public void setStatus(RefundStatus status) {
		this.status = status;
	}

	public long getCreateAt() {
		return createAt;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}

	public RefundType getRefundType() {
		return refundType;
	}

	public void setRefundType(RefundType refundType) {
		this.refundType = refundType;
	}

	public int getExpiration() {
		return expiration;
	}

	public void setExpiration(int expiration) {
		this.expiration = expiration;
	}

	public long getOrderCommodityId() {
		return orderCommodityId;
	}

	public void setOrderCommodityId(long orderCommodityId) {
		this.orderCommodityId = orderCommodityId;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	/**
	 * Returns the stored list itself, not a copy, so it is null until setDescirbeList is called
	 * and any caller edits change this object.
	 */
	public ArrayList<RefundDescription> getDescirbeList() {
		return descirbeList;
	}

	public void setDescirbeList(ArrayList<RefundDescription> descirbeList) {
		this.descirbeList = descirbeList;
	}

}
