/* Stand-in for the maker's library: held by NLog only, as the log server it reports to can't be had. */
package com.mob.commons.logcollector;

public abstract class LogsCollector {
	protected abstract int getSDKVersion();

	protected abstract String getSDKTag();
}
