/*
 * Raw server reply, holding a status code and a JSON body that is parsed on demand.
 */
package com.mob.shop.biz.api.model;

import android.text.TextUtils;

import com.mob.tools.utils.Hashon;

public class ApiResponse {

    public int code;
    public String body;

    /**
     * A null or empty body gives null; otherwise Hashon builds a cls instance from the JSON.
     */
    public Object parseData(Class cls) {
        Object obj = null;
        if(!TextUtils.isEmpty(body)){
            obj = new Hashon().fromJson(body,cls);
        }
        return obj;
    }

    @Override
    public String toString() {
        return new Hashon().fromObject(this);
    }

}
