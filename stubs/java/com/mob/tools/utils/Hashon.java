/* Stand-in for the maker's library: JSON text <-> HashMap/ArrayList and objects, handed on to Gson. */
package com.mob.tools.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Hashon {
	/** An object written as its tabulate() value; an enum is read back through its static valueOf(int). */
	public interface TabulateAdapter {
		Object tabulate();
	}

	private static final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
		public <T> TypeAdapter<T> create(final Gson g, TypeToken<T> type) {
			final Class<? super T> cls = type.getRawType();
			if (!TabulateAdapter.class.isAssignableFrom(cls)) {
				return null;
			}
			return new TypeAdapter<T>() {
				public void write(JsonWriter out, T value) throws IOException {
					g.getAdapter(Object.class).write(out, value == null ? null : ((TabulateAdapter) value).tabulate());
				}

				@SuppressWarnings("unchecked")
				public T read(JsonReader in) throws IOException {
					if (in.peek() == JsonToken.NULL) {
						in.nextNull();
						return null;
					}
					int value = in.nextInt();
					try {
						return (T) cls.getMethod("valueOf", int.class).invoke(null, value);
					} catch (Exception e) {
						throw new JsonParseException(e);
					}
				}
			};
		}
	}).create();

	/** A top-level list comes back under "fakelist"; text that is not JSON gives null. */
	@SuppressWarnings("unchecked")
	public HashMap<String, Object> fromJson(String json) {
		try {
			Object res = toPlain(JsonParser.parseString(json));
			if (res instanceof HashMap) {
				return (HashMap<String, Object>) res;
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("fakelist", res);
			return map;
		} catch (Throwable t) {
			return null;
		}
	}

	public <T> T fromJson(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	public String fromObject(Object obj) {
		return gson.toJson(obj);
	}

	private static Object toPlain(JsonElement e) {
		if (e.isJsonObject()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
				map.put(entry.getKey(), toPlain(entry.getValue()));
			}
			return map;
		}
		if (e.isJsonArray()) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (JsonElement item : e.getAsJsonArray()) {
				list.add(toPlain(item));
			}
			return list;
		}
		if (e.isJsonNull()) {
			return null;
		}
		JsonPrimitive p = e.getAsJsonPrimitive();
		if (p.isBoolean()) {
			return p.getAsBoolean();
		}
		if (p.isString()) {
			return p.getAsString();
		}
		BigDecimal d = p.getAsBigDecimal();
		try {
			long l = d.longValueExact();
			return l == (int) l ? (Object) (int) l : (Object) l;
		} catch (ArithmeticException ex) {
			return d.doubleValue();
		}
	}
}
