/*
 * Converts a list into its JSON-shaped form through Hashon by serializing it, reparsing the text
 * into a map and taking the entry stored under the "fakelist" key.
 */
package com.mob.shop.util;

import com.mob.tools.utils.Hashon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JsonListConverter extends Hashon {
    public <T> Object packList(List<T> list) {
        String json = fromObject(list);
        HashMap<String, Object> arr = fromJson(json);
        // When parsing gives null or the key is absent, callers get an empty ArrayList rather than
        // null.
        if (arr != null && arr.containsKey("fakelist")) {
            return arr.get("fakelist");
        }

        return new ArrayList<Object>();
    }
}
