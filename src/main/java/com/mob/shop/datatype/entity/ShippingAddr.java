/*
 * Saved delivery address as returned by getShippingAddrs, createShippingAddr and
 * modifyShippingAddr, with getters only. The builder sends province, city and district as ids,
 * while this answer carries them as Province nodes, so each can also hold its name.
 */
package com.mob.shop.datatype.entity;

/**
 * 收货地址
 */
public class ShippingAddr extends BaseEntity {
    private long shippingAddrId;
    private String realName;
    private String telephone;
    private boolean defaultAddr;
    private String street;
    private Province province;
    private Province city;
    private Province district;

    public long getShippingAddrId() {
        return shippingAddrId;
    }

    public String getRealName() {
        return realName;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isDefaultAddr() {
        return defaultAddr;
    }

    public String getStreet() {
        return street;
    }

    public Province getProvince() {
        return province;
    }

    public Province getCity() {
        return city;
    }

    public Province getDistrict() {
        return district;
    }
}
