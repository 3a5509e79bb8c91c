/* Stand-in for the maker's library: Android SharedPreferences; put/get keep serializable objects as Base64 text. */
package com.mob.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharePrefrenceHelper {
	private final Context context;
	private SharedPreferences prefs;

	public SharePrefrenceHelper(Context context) {
		this.context = context;
	}

	public void open(String name, int version) {
		prefs = context.getSharedPreferences(name + "_" + version, Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public void remove(String key) {
		prefs.edit().remove(key).commit();
	}

	public void put(String key, Object value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		} catch (Throwable t) {
			throw new IllegalArgumentException(t);
		}
	}

	public Object get(String key) {
		String text = getString(key);
		if (text.isEmpty()) {
			return null;
		}
		try {
			return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).readObject();
		} catch (Throwable t) {
			return null;
		}
	}
}
