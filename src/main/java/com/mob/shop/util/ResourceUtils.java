/*
 * Looks up Android string resources by name through the MobSDK context, and supplies small string
 * helpers.
 */
package com.mob.shop.util;

import com.mob.MobSDK;
import com.mob.shop.biz.ShopLog;
import com.mob.tools.utils.ResHelper;

import java.util.Iterator;
import java.util.List;

public class ResourceUtils {
    public static String getErrorMessage(int error_code, String default_msg) {
        // The resource name is built from the code, so code 5 looks up "shopsdk_error_msg_5"; a
        // resource id of 0 means not found, and default_msg is returned instead.
        int rid = ResHelper.getStringRes(MobSDK.getContext(), "shopsdk_error_msg_" + error_code);
        if (rid > 0) {
            return MobSDK.getContext().getString(rid);
        }
        return default_msg;
    }

    public static String getStringByName(String resName) {
        String result = resName;
        int rid = ResHelper.getStringRes(MobSDK.getContext(), resName);
        if (rid > 0) {
            result = MobSDK.getContext().getString(rid);
        } else {
            // When the lookup fails, a warning is logged and the caller gets the resource name
            // itself back.
            ShopLog.getInstance().w("String resource not found. resName=" + resName);
        }

        return result;
    }

    /**
     * 判断字符串是否为空、""
     */
    public static boolean isNullOrEmpty(String s) {
        return (s == null || "".equals(s));
    }

    /**
     * 把List类型转为字符串
     */
    public static String joinToString(List list) {
        if (list == null) {
            return "";
        }
        String str = "";
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object obj = iter.next();
            // Null elements add an empty string, and the " ," separator goes only between items,
            // so [a, null, b] gives "a , ,b"; an empty list gives "".
            str += obj == null ? "" : obj;
            if (iter.hasNext()) {
                str += " ,";
            }
        }
        return str;
    }
}
