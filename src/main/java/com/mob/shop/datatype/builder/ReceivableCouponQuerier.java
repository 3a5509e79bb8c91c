/*
 * Paging-only query for coupons that can be received; only page size and index are checked.
 */
package com.mob.shop.datatype.builder;

/**查询可领优惠券参数生成*/
public class ReceivableCouponQuerier extends PagingBuilder {


	public ReceivableCouponQuerier() {
	}

	/**
	* @param pageSize 页的大小
	* @param pageIndex 页号(从1开始)
	*/
	public ReceivableCouponQuerier(int pageSize, int pageIndex) {
		super(pageSize, pageIndex);
	}

	@Override
	public boolean checkRequired() {
		return super.checkRequired();
	}

	@Override
	public boolean checkLegality() {
		// With no fields of its own, every value passes the legality check.
		return true;
	}
}
