package com.mob.shop.datatype.builder;

import com.mob.shop.datatype.PriceSort;
import com.mob.shop.datatype.SalesSort;
import com.mob.shop.datatype.TimeSort;

import java.util.List;

/**查询商品参数生成*/
public class ProductQuerier extends PagingBuilder {

	/**关键字*/
	public String keyword;
	/**下限价格,[0,maxPrice]*/
	public int minPrice;
	/**上限价格,[minPrice,+∞)*/
	public int maxPrice;
	/**运费策略编号,[0,+∞)*/
	public long transportStrategyId;
	/**标签列表*/
	public List<Long> labelList;
	/**时间排序*/
	public TimeSort timeSort;
	/**价格排序*/
	public PriceSort priceSort;
	/**销量排序*/
	public SalesSort salesSort;

	public ProductQuerier() {
	}

	/**
	* @param pageSize 页的大小
	* @param pageIndex 页号(从1开始)
	* @param keyword 关键字
	* @param minPrice 下限价格,[0,maxPrice]
	* @param maxPrice 上限价格,[minPrice,+∞)
	* @param transportStrategyId 运费策略编号,[0,+∞)
	* @param labelList 标签列表
	* @param timeSort 时间排序
	* @param priceSort 价格排序
	* @param salesSort 销量排序
	*/
	public ProductQuerier(int pageSize, int pageIndex, String keyword, int minPrice, int maxPrice,
			long transportStrategyId, List<Long> labelList, TimeSort timeSort, PriceSort priceSort,
			SalesSort salesSort) {
		super(pageSize, pageIndex);
		this.keyword = keyword;
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.transportStrategyId = transportStrategyId;
		this.labelList = labelList;
		this.timeSort = timeSort;
		this.priceSort = priceSort;
		this.salesSort = salesSort;
	}

	@Override
	public boolean checkRequired() {
		// All three sort fields must be set; use DISABLE instead of null to skip a sort.
		if (timeSort == null) {			
			return false;
		}
		if (priceSort == null) {			
			return false;
		}
		if (salesSort == null) {			
			return false;
		}
		return super.checkRequired();
	}

	@Override
	public boolean checkLegality() {
		if (minPrice < 0) {
			return false;
		}
		if (maxPrice < 0) {
			return false;
		}
		// Equal bounds pass, e.g. 100 and 100, or 0 and 0; 200 with 100 fails.
		if (minPrice > maxPrice) {
			return false;
		}
		if (transportStrategyId < 0) {
			return false;
		}
		// A null or empty list passes, and null entries are skipped; only negative ids fail.
		if (labelList != null && labelList.size() > 0) {
			for (Long labelId : labelList) {
				if (labelId != null) {
					if (labelId < 0) {
						return false;						
					}
				}
			}
		}
		return true;
	}
}
