/*
 * Common base for the shop's data types: it makes each of them Serializable and lets it print
 * itself as a JSON string through Hashon.
 */
package com.mob.shop.datatype.entity;

import com.mob.tools.proguard.EverythingKeeper;
import com.mob.tools.utils.Hashon;

import java.io.Serializable;

public class BaseEntity implements EverythingKeeper, Serializable {

    public String toJSONString() {
        return new Hashon().fromObject(this);
    }

}
