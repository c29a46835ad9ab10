/*
 * Builds full app URLs by prefixing a path with the current country's app URL, checking the path
 * format in debug builds.
 */
package app.network;

import androidx.annotation.NonNull;

import com.ixrotix.panda.android.lib.tool.ExceptionUtils;

import app.country.CountryConfigManager;
import app.context.AppContext;

public
interface UrlBuilder {
	static
	void checkAbsUrl(@NonNull String absUrl) {
		// The check runs only in debug and only reports; the URL is still built. For example
		// "/order/list" passes, while "order/list" is reported and appended without a slash.
		if (AppContext.getInstance().isDebug() && !absUrl.startsWith("/")) {
			ExceptionUtils.reportError("absUrl地址为以 / 开头！");
		}
	}
	static
	String buildUrl(@NonNull String absUrl) {
		checkAbsUrl(absUrl);
		return CountryConfigManager.Companion.getInstance().getAppUrlForCurrent() + absUrl;
	}
}
