package com.mob.shop.datatype.builder;

/**退款订单列表参数生成*/
public class RefundQuerier extends PagingBuilder {

	/**关键字*/
	public String keyword;

	public RefundQuerier() {
	}

	/**
	* @param pageSize 页的大小
	* @param pageIndex 页号(从1开始)
	* @param keyword 关键字
	*/
	public RefundQuerier(int pageSize, int pageIndex, String keyword) {
		super(pageSize, pageIndex);
		this.keyword = keyword;
	}

	@Override
	public boolean checkRequired() {
		// Only the paging values are checked; keyword may be null or empty.
		return super.checkRequired();
	}

	@Override
	public boolean checkLegality() {
		return true;
	}
}
