/*
 * Payment request for an order: the order id, amount, payment way and a free-of-charge flag, set
 * directly or read from an Order. checkRequired demands a payment way only when the order is not
 * free. checkLegality needs a positive order id and a non-negative amount.
 */
package com.mob.shop.datatype.builder;

import com.mob.shop.datatype.PayWay;
import com.mob.shop.datatype.entity.Order;

/**创建订单购买参数生成*/
public class OrderPayBuilder extends BaseBuilder {
	/**订单编号*/
	public long orderId;
	/**支付金额*/
	public int paidMoney;
	/**支付方式*/
	public PayWay payWay;
	/**是否免费，为true时不需要选择支付方式*/
	public boolean freeOfCharge;

	public OrderPayBuilder() {
	}

	/**
	* @param orderId 订单编号
	* @param paidMoney 支付金额
	* @param payWay 支付方式
	* @param freeOfCharge 是否免费，为true时不需要选择支付方式
	*/
	public OrderPayBuilder(long orderId, int paidMoney, PayWay payWay, boolean freeOfCharge) {
		this.orderId = orderId;
		this.paidMoney = paidMoney;
		this.payWay = payWay;
		this.freeOfCharge = freeOfCharge;
	}

	/**
	 * 
	 * @param order 订单
	 * @param payWay 支付方式
	 */
	public OrderPayBuilder(Order order, PayWay payWay) {
		// A null order leaves all fields at their defaults, including a null payWay; orderId 0
		// then fails checkLegality.
		if (order != null) {
			this.orderId = order.getOrderId();
			this.paidMoney = order.getPaidMoney();
			this.payWay = payWay;
			this.freeOfCharge = order.isFreeOfCharge();
		}
	}

	@Override
	public boolean checkRequired() {
		// A free order passes with payWay null; for example, freeOfCharge true with payWay null
		// returns true.
		if (!freeOfCharge && payWay == null) {			
			return false;
		}
		return true;
	}

	@Override
	public boolean checkLegality() {
		if (orderId <= 0) {
			return false;
		}
		// A paidMoney of 0 is accepted; only negative amounts fail.
		if (paidMoney < 0) {
			return false;
		}
		return true;
	}
}
