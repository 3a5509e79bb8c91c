/*
 * Persists shop data in the "ShopSDK_SPDB" preference store, version 1, opened once when the class
 * loads with the MobSDK context. The user id is stored Base64-encoded and decoded on read. The
 * area list and the express company list are stored as objects alongside their own version
 * numbers. Every setter treats its empty value as a removal: an empty id, a version of zero or
 * less, or a null list deletes the key.
 */
package com.mob.shop.util;

import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.shop.datatype.entity.ExpressCompany;
import com.mob.shop.datatype.entity.Province;
import com.mob.tools.utils.SharePrefrenceHelper;

import java.util.ArrayList;

public class ShopPrefs {
    private static final SharePrefrenceHelper prefs;

    static {
        // Class initialization reads MobSDK.getContext, so the MobSDK context must be available
        // before any method here is first used.
        prefs = new SharePrefrenceHelper(MobSDK.getContext());
        prefs.open("ShopSDK_SPDB", 1);
    }

    public static void setUserId(String mobUserId) {
        if (TextUtils.isEmpty(mobUserId)) {
            prefs.remove("key_mobUserId");
            return;
        }

        // Stored encoded; getUserId reverses this and returns "" rather than null when nothing is
        // stored.
        prefs.putString("key_mobUserId", Base64Utils.encodeBase64(mobUserId));
    }

    public static String getUserId() {
        String temp = prefs.getString("key_mobUserId");
        if (TextUtils.isEmpty(temp)) {
            return "";
        } else {
            return Base64Utils.decodeBase64(temp);
        }
    }

    public static void setAreaVersion(long version) {
        if (version <= 0) {
            prefs.remove("key_area_version");
            return;
        }

        prefs.putLong("key_area_version", version);
    }

    public static long getAreaVersion() {
        return prefs.getLong("key_area_version");
    }

    public static void setAreaList(ArrayList<Province> value) {
        if (value == null) {
            prefs.remove("key_area_list");
            return;
        }

        // The list is stored as an object; getAreaList casts it back unchecked and returns null
        // when the key is absent.
        prefs.put("key_area_list", value);
    }

    public static ArrayList<Province> getAreaList() {
        Object tmpObject = prefs.get("key_area_list");
        if (tmpObject == null) {
            return null;
        } else {
            return (ArrayList<Province>)tmpObject;
        }
    }

    public static void setExpressCompanyVersion(long version) {
        if (version <= 0) {
            prefs.remove("key_express_company_version");
            return;
        }
        prefs.putLong("key_express_company_version", version);
    }

    public static long getExpressCompanyVersion() {
        return prefs.getLong("key_express_company_version");
    }

    public static void setExpressCompanyList(ArrayList<ExpressCompany> value) {
        if (value == null) {
            prefs.remove("key_express_company_list");
            return;
        }

        // Stored like the area list; getExpressCompanyList casts it back the same way.
        prefs.put("key_express_company_list", value);
    }

    public static ArrayList<ExpressCompany> getExpressCompanyList() {
        Object tmpObject = prefs.get("key_express_company_list");
        if (tmpObject == null) {
            return null;
        } else {
            return (ArrayList<ExpressCompany>)tmpObject;
        }
    }
}
