package com.mob.shop.datatype.builder;

/**查询订单详情参数生成*/
public class OrderDetailQuerier extends PagingBuilder {

	/**订单编号*/
	public long orderId;

	public OrderDetailQuerier() {
	}

	/**
	* @param pageSize 页的大小
	* @param pageIndex 页号(从1开始)
	* @param orderId 订单编号
	*/
	public OrderDetailQuerier(int pageSize, int pageIndex, long orderId) {
		super(pageSize, pageIndex);
		this.orderId = orderId;
	}

	@Override
	public boolean checkRequired() {
		return super.checkRequired();
	}

	@Override
	public boolean checkLegality() {
		// orderId must be positive; the default 0 from the no-arg constructor fails.
		if (orderId <= 0) {
			return false;
		}
		return true;
	}
}
