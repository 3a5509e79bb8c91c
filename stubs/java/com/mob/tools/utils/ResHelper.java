/* Stand-in for the maker's library: resource look-ups and casts. */
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
	public static int getStringRes(Context context, String name) {
		if (context == null || name == null) {
			return 0;
		}
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	/** Casts value to the type of defaultValue, converting numbers and text; null gives defaultValue. */
	@SuppressWarnings("unchecked")
	public static <T> T forceCast(Object value, T defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		Object res = value;
		if (defaultValue instanceof String) {
			res = String.valueOf(value);
		} else if (value instanceof Number) {
			Number n = (Number) value;
			if (defaultValue instanceof Integer) {
				res = n.intValue();
			} else if (defaultValue instanceof Long) {
				res = n.longValue();
			} else if (defaultValue instanceof Double) {
				res = n.doubleValue();
			}
		}
		return (T) res;
	}
}
