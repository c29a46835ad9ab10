/*
 * Handles bridge calls from a page by running the matched protocol against the page host and
 * returning its response; errors are swallowed rather than reported back to the page.
 */
package app.h5;

import androidx.annotation.NonNull;

import handler.BaseH5Handler;

import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.base.common.webview.protocol.error.H5ProtocolException;

import protocol.BaseProtocol;
import registry.BridgeRegistry;
import page.PageHost;

/**
 * <pre>
 *     desc  : 简单实现类
 * </pre>
 */
public
class SimpleH5Handler extends BaseH5Handler {
	public
	SimpleH5Handler(@NonNull PageHost<?> pageHost, @NonNull BridgeRegistry registry) {
		super(pageHost, registry);
	}
	@Override
	protected
	void onError(@NonNull Throwable throwable) {
		// The consumer given to handleThrowable does nothing, so no error response is ever sent to
		// the front end from here.
		handleThrowable(throwable, (e) -> {
			// 忽略消息，不发给前端
		});
	}
	@NonNull
	@Override
	protected
	BaseH5ResponseModel handleProtocol(@NonNull BaseProtocol protocol, @NonNull ProtocolModel protocolModel) throws H5ProtocolException {
		// Unlike the WebView variant, the protocol is not stored after handling, so nothing here
		// keeps a record of handled protocols.
		return protocol.handle(protocolModel, getPageHost().getHost());
	}
}
