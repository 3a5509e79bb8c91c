/*
 * Paging fields shared by the query builders; their checkRequired chains here, which accepts only
 * a page size above 0 and a page index of at least 1.
 */
package com.mob.shop.datatype.builder;

abstract class PagingBuilder extends BaseBuilder {
	/**页的大小*/
	public int pageSize;
	/**页号(从1开始)*/
	public int pageIndex;

	public PagingBuilder() {
	}

	protected PagingBuilder(int pageSize, int pageIndex) {
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}

	@Override
	public boolean checkRequired() {
		if (pageSize <= 0) {			
			return false;
		}
		// Page numbering starts at 1, so an index of 0 fails.
		if (pageIndex <= 0) {			
			return false;
		}
		return true;
	}
}
