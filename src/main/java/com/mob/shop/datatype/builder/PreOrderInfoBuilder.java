/*
 * Pre-order parameters: address, total money, item count, coupons, a coupon switch and items.
 * checkRequired needs a positive item count and a non-empty item list. checkLegality needs
 * non-negative money and a non-negative address id. couponList and enableCoupon are not validated.
 */
package com.mob.shop.datatype.builder;

import com.mob.shop.datatype.entity.BaseBuyingItem;

import java.util.List;

/**创建预订单接口参数生成*/
public class PreOrderInfoBuilder extends BaseBuilder {
	/**收货地址编号*/
	public long shippingAddrId;
	/**总金额*/
	public int totalMoney;
	/**总商品数量*/
	public int totalCount;
	/**优惠券编号列表*/
	public List<Long> couponList;
	/**是否启用优惠券*/
	public boolean enableCoupon;
	/**订单商品列表*/
	public List<BaseBuyingItem> orderCommodityList;

	public PreOrderInfoBuilder() {
	}

	/**
	* @param shippingAddrId 收货地址编号
	* @param totalMoney 总金额
	* @param totalCount 总商品数量
	* @param couponList 优惠券编号列表
	* @param enableCoupon 是否启用优惠券
	* @param orderCommodityList 订单商品列表
	*/
	public PreOrderInfoBuilder(long shippingAddrId, int totalMoney, int totalCount, List<Long> couponList,
			boolean enableCoupon, List<BaseBuyingItem> orderCommodityList) {
		this.shippingAddrId = shippingAddrId;
		this.totalMoney = totalMoney;
		this.totalCount = totalCount;
		this.couponList = couponList;
		this.enableCoupon = enableCoupon;
		this.orderCommodityList = orderCommodityList;
	}

	@Override
	public boolean checkRequired() {
		// totalCount is not compared with the size of orderCommodityList.
		if (totalCount <= 0) {			
			return false;
		}
		if (orderCommodityList == null || orderCommodityList.size() == 0) {			
			return false;
		}
		return true;
	}

	@Override
	public boolean checkLegality() {
		if (totalMoney < 0) {
			return false;
		}
		// Address id 0 passes here, while OrderInfoBuilder rejects 0; only negative ids fail.
		if (shippingAddrId < 0) {
			return false;
		}
		return true;
	}	
}
