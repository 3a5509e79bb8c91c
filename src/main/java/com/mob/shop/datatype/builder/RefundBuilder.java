package com.mob.shop.datatype.builder;

import com.mob.shop.datatype.RefundType;
import com.mob.shop.datatype.entity.ImgUrl;

import java.util.List;

/**创建退款接口参数生成*/
public class RefundBuilder extends BaseBuilder {
	/**订单商品编号*/
	public long orderCommodityId;
	/**退款类型*/
	public RefundType refundType;
	/**退款原因*/
	public String refundReason;
	/**退款金额*/
	public int refundFee;
	/**退款描述*/
	public String refundDesc;
	/**退款图片地址列表*/
	public List<ImgUrl> refundImgUrls;

	public RefundBuilder() {
	}

	/**
	* @param orderCommodityId 订单商品编号
	* @param refundType 退款类型
	* @param refundReason 退款原因
	* @param refundFee 退款金额
	* @param refundDesc 退款描述
	* @param refundImgUrls 退款图片地址列表
	*/
	public RefundBuilder(long orderCommodityId, RefundType refundType, String refundReason,
			int refundFee, String refundDesc, List<ImgUrl> refundImgUrls) {
		this.orderCommodityId = orderCommodityId;
		this.refundType = refundType;
		this.refundReason = refundReason;
		this.refundFee = refundFee;
		this.refundDesc = refundDesc;
		this.refundImgUrls = refundImgUrls;
	}

	@Override
	public boolean checkRequired() {
		// The refund amount must be above zero; reason, description and images are optional.
		if (refundType == null) {			
			return false;
		}
		if (refundFee <= 0) {			
			return false;
		}
		return true;
	}

	@Override
	public boolean checkLegality() {
		// The target is an order commodity, not an order, and its id must be positive.
		if (orderCommodityId <= 0) {
			return false;
		}
		return true;
	}
}
