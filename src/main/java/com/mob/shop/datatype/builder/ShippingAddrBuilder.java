package com.mob.shop.datatype.builder;

import android.text.TextUtils;

/**创建收货地址参数生成*/
public class ShippingAddrBuilder extends BaseBuilder {
	/**收货人姓名*/
	public String realName;
	/**收货人电话*/
	public String telephone;
	/**是否是默认收货地址*/
	public boolean defaultAddr;
	/**收货人街道地址*/
	public String street;
	/**省编号*/
	public long provinceId;
	/**市编号*/
	public long cityId;
	/**区编号*/
	public long districtId;

	public ShippingAddrBuilder() {
	}

	/**
	* @param realName 收货人姓名
	* @param telephone 收货人电话
	* @param defaultAddr 是否是默认收货地址
	* @param street 收货人街道地址
	* @param provinceId 省编号
	* @param cityId 市编号
	* @param districtId 区编号
	*/
	public ShippingAddrBuilder(String realName, String telephone, boolean defaultAddr, String street,
			long provinceId, long cityId, long districtId) {
		this.realName = realName;
		this.telephone = telephone;
		this.defaultAddr = defaultAddr;
		this.street = street;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.districtId = districtId;
	}

	@Override
	public boolean checkRequired() {
		// TextUtils.isEmpty treats null and "" alike, so both fail; text made only of spaces
		// passes.
		if (TextUtils.isEmpty(realName)) {
			return false;
		}
		if (TextUtils.isEmpty(telephone)) {
			return false;
		}
		if (TextUtils.isEmpty(street)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean checkLegality() {
		// All three region ids must be positive; defaultAddr has no rule.
		if (provinceId <= 0) {
			return false;
		}
		if (cityId <= 0) {
			return false;
		}
		if (districtId <= 0) {
			return false;
		}		
		return true;
	}
}
