/*
 * Serializable base whose toString renders the object's fields as JSON through Hashon.
 */
package com.mob.shop.biz.api.model;

import com.mob.tools.utils.Hashon;

import java.io.Serializable;

public class JsonModel implements Serializable {

    @Override
    public String toString() {
        return new Hashon().fromObject(this);
    }

}
