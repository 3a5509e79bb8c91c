/*
 * A coupon offered against a particular order. It adds whether the coupon can be applied and, if
 * not, an Unavailability reason. The two fields are set separately, so this class does not keep
 * them consistent.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.Unavailability;

public class OrderCoupon extends Coupon {

    private boolean available;
    private Unavailability unavailability;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public Unavailability getUnavailability() {
        return unavailability;
    }

    public void setUnavailability(Unavailability unavailability) {
        this.unavailability = unavailability;
    }
}
