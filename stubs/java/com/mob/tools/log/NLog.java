/* Stand-in for the maker's library: writes to Android's log under the SDK's tag. */
package com.mob.tools.log;

import android.util.Log;

import com.mob.commons.logcollector.LogsCollector;

import java.util.HashMap;

public class NLog {
	private static final HashMap<String, NLog> loggers = new HashMap<String, NLog>();
	private String tag;
	private LogsCollector collector;

	protected String getSDKTag() {
		return tag;
	}

	public void setCollector(String sdkTag, LogsCollector collector) {
		this.tag = sdkTag;
		this.collector = collector;
		synchronized (loggers) {
			loggers.put(sdkTag, this);
		}
	}

	public static NLog getInstanceForSDK(String sdkTag, boolean createIfNone) {
		synchronized (loggers) {
			NLog log = loggers.get(sdkTag);
			if (log == null && createIfNone) {
				log = new NLog();
				log.tag = sdkTag;
				loggers.put(sdkTag, log);
			}
			return log;
		}
	}

	public int d(Object msg, Object... args) {
		return d(null, msg, args);
	}

	public int d(Throwable t, Object msg, Object... args) {
		return log(Log.DEBUG, t, msg, args);
	}

	public int w(Object msg) {
		return log(Log.WARN, msg instanceof Throwable ? (Throwable) msg : null, msg);
	}

	public int e(Object msg) {
		return log(Log.ERROR, msg instanceof Throwable ? (Throwable) msg : null, msg);
	}

	private int log(int priority, Throwable t, Object msg, Object... args) {
		String text = msg instanceof String && args.length > 0 ? String.format((String) msg, args) : String.valueOf(msg);
		return Log.println(priority, getSDKTag(), t == null ? text : text + "\n" + Log.getStackTraceString(t));
	}
}
