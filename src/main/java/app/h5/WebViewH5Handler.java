/*
 * Runs bridge protocols for a WebView page, records each handled protocol by name, and pushes
 * results and errors back into the WebView through DeepLinkChecker.sendToH5. The protocols
 * recorded by handleProtocol form the map that the broadcast methods walk. These methods pick
 * entries by type and forward lifecycle, activity-result and back events to them. A protocol only
 * receives these events after it has handled at least one call without throwing.
 */
package app.h5;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Predicate;

import handler.BaseH5Handler;

import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel;
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel;
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel;
import com.jalrebex.web.merchant.base.common.webview.protocol.error.H5ProtocolException;

import java.util.Iterator;
import java.util.Map;

import app.webview.protocol.AppLifecycleService;
import protocol.ActivityResultProtocol;
import protocol.BaseProtocol;
import registry.BridgeRegistry;
import page.PageHost;
import webview.LifeCycleProtocolService;
import webview.ListenBackHandler;
import deeplink.DeepLinkChecker;

public
class WebViewH5Handler extends BaseH5Handler {
	/**
	 * Target for every response and error message this handler sends back to the page.
	 */
	@NonNull
	private final WebView webView;
	public
	WebViewH5Handler(@NonNull PageHost<?> pageHost, @NonNull WebView webView, @NonNull BridgeRegistry registry) {
		super(pageHost, registry);
		this.webView = webView;
	}
	private
	void notifyActivityResult(ActivityResultModel result, String key, BaseProtocol protocol) {
		// Protocols that do not implement ActivityResultProtocol are skipped; each matching one
		// receives the whole protocol map along with the result.
		if (protocol instanceof ActivityResultProtocol) {
			ActivityResultProtocol resultProtocol = (ActivityResultProtocol) protocol;
			resultProtocol.onActivityResult(result, getProtocols());
		}
	}
	/**
	 * 对所有满足条件的协议执行操作
	 */
	private
	<T extends BaseProtocol> void forEachProtocol(Predicate<BaseProtocol> predicate, Consumer<T> consumer) {
		// Walks the recorded protocols in map order and hands each one that passes the predicate
		// to the consumer.
		for (Iterator<Map.Entry<String, BaseProtocol>> it = getProtocols().entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, BaseProtocol> entry = it.next();
			BaseProtocol value = entry.getValue();
			if (predicate.test(value)) {
				// The unchecked cast holds only if the predicate admits instances of T; callers
				// pass T's isInstance for this reason.
				consumer.accept((T) value);
			}
		}
	}
	public
	void setFlagForAll(boolean flag) {
		// Sends the flag as a lifecycle event to every recorded AppLifecycleService, for example
		// true when the page comes to the foreground.
		forEachProtocol(AppLifecycleService.class::isInstance, (AppLifecycleService protocol) -> protocol.sendLifecycleEvent(flag));
	}
	@Override
	public
	void setForeground(boolean foreground) {
		setFlagForAll(foreground);
	}
	public
	void reloadAll() {
		// Calls sendDestroyEvent on each recorded protocol that is a LifeCycleProtocolService.
		forEachProtocol(LifeCycleProtocolService.class::isInstance, LifeCycleProtocolService::sendDestroyEvent);
	}
	public
	void notifyAllActivityResult(@NonNull ActivityResultModel result) {
		for (Iterator<Map.Entry<String, BaseProtocol>> it = getProtocols().entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, BaseProtocol> entry = it.next();
			String k = entry.getKey();
			BaseProtocol v = entry.getValue();
			// The key is passed along but notifyActivityResult does not use it.
			WebViewH5Handler.this.notifyActivityResult(result, k, v);
		}
	}
	public
	void clearAll() {
		for (Iterator<Map.Entry<String, BaseProtocol>> it = getProtocols().entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, BaseProtocol> entry = it.next();
			BaseProtocol v = entry.getValue();
			// Only protocols that implement ListenBackHandler receive the back event; all others
			// are left untouched.
			if (v instanceof ListenBackHandler) {
				((ListenBackHandler) v).sendBackEvent();
			}
		}
	}
	private
	void sendError(H5ProtocolException throwable) {
		// Builds the response from the exception's error status and callback name, so the page's
		// callback receives the failure.
		BaseH5ResponseModel resultModel = new BaseH5ResponseModel(throwable.getErrorStatus(), throwable.getCallBackName());
		DeepLinkChecker.sendToH5(webView, resultModel);
	}
	@Override
	protected
	void onError(@NonNull Throwable throwable) {
		handleThrowable(throwable, this::sendError);
	}
	@Override
	protected
	BaseH5ResponseModel handleProtocol(@NonNull BaseProtocol protocol, @NonNull ProtocolModel protocolModel) throws H5ProtocolException {
		// If handle throws, the protocol is neither given a callback nor recorded, and the
		// exception leaves this method.
		BaseH5ResponseModel resultModel = protocol.handle(protocolModel, getPageHost().getHost());
		DeepLinkChecker.setCallback(resultModel, protocolModel.getCallback());
		// 处理完协议后，将协议保存下来
		getProtocols().put(protocol.getName(),protocol);
		return resultModel;
	}
	@Override
	protected
	void onResponse(@NonNull BaseH5ResponseModel resultModel) {
		// Results that do not ask to call the H5 side are returned without sending anything to the
		// WebView.
		if (resultModel.isCallH5()) {
			DeepLinkChecker.sendToH5(webView, resultModel);
		}
	}
}
