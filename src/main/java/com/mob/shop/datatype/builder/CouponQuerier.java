/*
 * Coupon list query; checkRequired requires a status and then the paging checks, while
 * checkLegality accepts every value.
 */
package com.mob.shop.datatype.builder;

import com.mob.shop.datatype.CouponStatus;

/**查询优惠券参数生成*/
public class CouponQuerier extends PagingBuilder {

	/**优惠券状态*/
	public CouponStatus status;

	public CouponQuerier() {
	}

	/**
	* @param pageSize 页的大小
	* @param pageIndex 页号(从1开始)
	* @param status 优惠券状态
	*/
	public CouponQuerier(int pageSize, int pageIndex, CouponStatus status) {
		super(pageSize, pageIndex);
		this.status = status;
	}

	@Override
	public boolean checkRequired() {
		// A null status returns false before the page size and index are looked at.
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
