package com.mob.shop.datatype.builder;

import com.mob.shop.datatype.OrderStatus;

/**查询订单列表参数生成*/
public class OrderListQuerier extends PagingBuilder {

	/**订单状态*/
	public OrderStatus status;
	/**关键字*/
	public String keyword;

	public OrderListQuerier() {
	}

	/**
	* @param pageSize 页的大小
	* @param pageIndex 页号(从1开始)
	* @param status 订单状态
	* @param keyword 关键字
	*/
	public OrderListQuerier(int pageSize, int pageIndex, OrderStatus status, String keyword) {
		super(pageSize, pageIndex);
		this.status = status;
		this.keyword = keyword;
	}

	@Override
	public boolean checkRequired() {
		// status is mandatory on top of the paging rules; keyword may be null or empty.
		if (status == null) {			
			return false;
		}
		return super.checkRequired();
	}

	@Override
	public boolean checkLegality() {
		return true;
	}	
}
