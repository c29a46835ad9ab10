/*
 * Wraps NetworkRequests with a fixed ViewActionHost and moves every resulting emission onto
 * UiScheduler's main thread. The network side stays with NetworkRequests and only delivery
 * changes.
 */
package app.network;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import app.request2.BaseRequest;
import app.uischeduler.UiScheduler;

/**
 * <pre>
 *     des   : 网络请求任务切换到 ui 线程
 * </pre>
 */
public
class RequestExecutor {
	@NonNull
	private final ViewActionHost host;
	public
	RequestExecutor(@NonNull ViewActionHost host) {
		this.host = host;
	}
	@NonNull
	public
	<T> Observable<T> postBody(@NonNull BaseRequest<T> request) {
		// observeOn affects only delivery; where the request itself runs depends on the service
		// and transformer.
		return NetworkRequests.postBodyWithHost(request, host).observeOn(UiScheduler.mainThread());
	}
	@NonNull
	public
	<T> Observable<T> requestWithHost(@NonNull BaseRequest<T> request) {
		return NetworkRequests.requestWithHost(request, host).observeOn(UiScheduler.mainThread());
	}
	@NonNull
	public
	<T> Observable<T> request(@NonNull BaseRequest<T> request) {
		// The stored host is not used here, so this path builds its transformers without one.
		return NetworkRequests.request(request).observeOn(UiScheduler.mainThread());
	}
}
