/*
 * Order creation parameters, filled either field by field or copied from a PreOrder. checkRequired
 * needs a positive item count and a non-empty item list. checkLegality needs non-negative money
 * fields and a positive shipping address id. Copying from a PreOrder reduces each coupon to its id
 * and each commodity to a BaseBuyingItem with only its id and count.
 */
package com.mob.shop.datatype.builder;

import com.mob.shop.datatype.entity.BaseBuyingItem;
import com.mob.shop.datatype.entity.BaseCoupon;
import com.mob.shop.datatype.entity.OrderCommodity;
import com.mob.shop.datatype.entity.PreOrder;
import com.mob.shop.datatype.entity.ShippingAddr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**创建订单信息参数生成*/
public class OrderInfoBuilder extends BaseBuilder {
	/**收货地址编号*/
	public long shippingAddrId;
	/**总金额*/
	public int totalMoney;
	/**总运费*/
	public int totalFreight;
	/**总优惠金额*/
	public int totalCoupon;
	/**总共支付的金额*/
	public int paidMoney;
	/**总商品数量*/
	public int totalCount;
	/**买家备注*/
	public String buyerRemark;
	/**自定义字段*/
	public HashMap<String, String> customField;
	/**优惠券编号列表*/
	public List<Long> couponList;
	/**订单商品列表*/
	public List<BaseBuyingItem> orderCommodityList;

	public OrderInfoBuilder() {
	}

	/**
	* @param shippingAddrId 收货地址编号
	* @param totalMoney 总金额
	* @param totalFreight 总运费
	* @param totalCoupon 总优惠金额
	* @param paidMoney 总共支付的金额
	* @param totalCount 总商品数量
	* @param buyerRemark 买家备注
	* @param customField 自定义字段
	* @param couponList 优惠券编号列表
	* @param orderCommodityList 订单商品列表
	*/
	public OrderInfoBuilder(long shippingAddrId, int totalMoney, int totalFreight, int totalCoupon,
			int paidMoney, int totalCount, String buyerRemark, HashMap<String, String> customField,
			List<Long> couponList, List<BaseBuyingItem> orderCommodityList) {
		this.shippingAddrId = shippingAddrId;
		this.totalMoney = totalMoney;
		this.totalFreight = totalFreight;
		this.totalCoupon = totalCoupon;
		this.paidMoney = paidMoney;
		this.totalCount = totalCount;
		this.buyerRemark = buyerRemark;
		this.customField = customField;
		this.couponList = couponList;
		this.orderCommodityList = orderCommodityList;
	}

	/**
	 * @param preOrder 预订单
	 * @param buyerRemark 买家备注
	 * @param customField 自定义字段
	 */
	public OrderInfoBuilder(PreOrder preOrder, String buyerRemark, HashMap<String, String> customField) {
		// With a null preOrder every field keeps its default; buyerRemark and customField are also
		// dropped. totalCount stays 0, so checkRequired then fails.
		if (preOrder != null) {
			ShippingAddr shippingAddrInfo = preOrder.getShippingAddrInfo();
			// A missing shipping address gives id 0, which checkLegality rejects because it needs
			// an id above 0.
			this.shippingAddrId = shippingAddrInfo == null? 0 : shippingAddrInfo.getShippingAddrId();
			this.totalMoney = preOrder.getTotalMoney();
			this.totalFreight = preOrder.getTotalFreight();
			this.totalCoupon = preOrder.getTotalCoupon();
			this.paidMoney = preOrder.getPaidMoney();
			this.totalCount = preOrder.getTotalCount();
			this.buyerRemark = buyerRemark;
			this.customField = customField;
			List<BaseCoupon> couponsList = preOrder.getCouponsList();
			// A null or empty coupon list leaves couponList null rather than an empty list.
			if (couponsList != null && couponsList.size() > 0) {
				List<Long> list = new ArrayList<Long>();
				for (BaseCoupon baseCoupon : couponsList) {
					// Null coupon entries keep their place as id 0; for example, coupons [c1,
					// null] become [c1's id, 0].
					list.add(baseCoupon == null? 0 : baseCoupon.getCouponId());
				}
				this.couponList = list;
			}
			List<OrderCommodity> orderCommodityList = preOrder.getOrderCommodityList();
			if (orderCommodityList != null && orderCommodityList.size() > 0) {
				List<BaseBuyingItem> list = new ArrayList<BaseBuyingItem>();
				for (OrderCommodity orderCommodity : orderCommodityList) {
					// A new item is added even for a null commodity entry, so list length always
					// matches the source list; only non-null entries copy id and count.
					BaseBuyingItem item = new BaseBuyingItem();
					if (orderCommodity != null) {
						item.setCommodityId(orderCommodity.getCommodityId());
						item.setCount(orderCommodity.getCount());
					}
					list.add(item);
				}
				this.orderCommodityList = list;
			}
		}
	}

	@Override
	public boolean checkRequired() {
		// totalCount is checked on its own and is not compared with the item list's size or
		// counts.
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
		if (totalFreight < 0) {
			return false;
		}
		if (totalCoupon < 0) {
			return false;
		}
		if (paidMoney < 0) {
			return false;
		}
		// Unlike the money fields, the address id must be strictly positive, so 0 fails while 0
		// money passes.
		if (shippingAddrId <= 0) {
			return false;
		}
		return true;
	}
}
