/* Stand-in for the maker's library: init keeps the context, appkey and secret; the user comes from the MobUser stand-in. */
package com.mob;

import android.content.Context;

public class MobSDK {
	private static Context context;
	private static String appkey;
	private static String appSecret;

	public static void init(Context ctx, String key, String secret) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		appkey = key;
		appSecret = secret;
	}

	public static Context getContext() {
		return context;
	}

	public static String getAppkey() {
		return appkey;
	}

	public static String getAppSecret() {
		return appSecret;
	}

	public static void getUser(MobUser.OnUserGotListener listener) {
		listener.onUserGot(MobUser.current());
	}

	public static void addUserWatcher(MobUser.UserWatcher watcher) {
		MobUser.addWatcher(watcher);
	}
}
