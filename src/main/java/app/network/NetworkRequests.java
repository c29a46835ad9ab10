/*
 * Static entry point that turns a BaseRequest into an Observable by calling ApiService and
 * composing a transformer onto the raw Result. Each HTTP style has a plain variant, a variant with
 * a host and a variant that yields an RNRemoteBean, and the plain and host variants share one
 * execute method per style. requestWithHost chooses the style from the request's body type. Null
 * bodies, fields and headers are replaced by lazily created shared defaults.
 */
package app.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrebex.web.merchant.base.net.entity.remote.RNRemoteBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import transformer.RemoteBeanTransformer;

import retrofit2.adapter.rxjava2.Result;

import app.request2.BaseRequest;
import app.ssl.RetrofitManager;
import transformer.ResultTransformer;
import com.ixrotix.panda.android.lib.tool.ExceptionUtils;

/**
 * <pre>
 *     desc  : 请求网络管理
 * </pre>
 */
public
class NetworkRequests {
	/**
	 * Shared placeholder body, created on first use, for requests that have no body.
	 */
	private static
	Object $def_body;
	/**
	 * Shared empty headers map, created on first use and returned for every null headers or fields
	 * map.
	 */
	private static
	Map<String, Object> $def_headers;

	/**
	 * 创建 API 服务
	 */
	static
	<T> T createService(Class<T> api) {
		// Every call asks RetrofitManager for the service again instead of caching it in this
		// class.
		return RetrofitManager.getInstance().getService(api);
	}
	@NonNull
	public static
	<T> Observable<T> get(@NonNull BaseRequest<T> request) {
		return executeGet(request, new ResultTransformer<>(request));
	}
	@NonNull
	public static
	<T> Observable<T> executeGet(@NonNull BaseRequest<T> request, @NonNull ObservableTransformer<Result<ResponseBody>, T> transformer) {
		return createService(ApiService.class)
			// 普通get
			.getQuery(request.getUrl(), orDefaultHeaders(request
				.getFields()), orDefaultHeaders(request.getHeaders()))
			.compose(transformer);
	}
	@NonNull
	public static
	<T> Observable<T> getWithHost(@NonNull BaseRequest<T> request, @NonNull ViewActionHost host) {
		// The host is given to the ResultTransformer, the only difference from get.
		return executeGet(request, new ResultTransformer<>(request, host));
	}
	@NonNull
	public static
	Observable<RNRemoteBean> getRemoteBean(@NonNull BaseRequest<RNRemoteBean> request) {
		// Reuses the GET path but converts with RemoteBeanTransformer, yielding an RNRemoteBean
		// instead of the request's own type.
		return executeGet(request, new RemoteBeanTransformer(request));
	}
	@NonNull
	private static
	Object orDefaultBody(Object body) {
		if (body != null) {
			return body;
		}
		// The check and creation are not synchronized, so two threads arriving together may each
		// create a placeholder; either one serves as an empty body.
		if ($def_body == null) {
			$def_body = new Object();
		}
		return $def_body;
	}
	@NonNull
	private static
	Map<String, Object> orDefaultHeaders(Map<String, Object> headers) {
		if (headers != null) {
			return headers;
		}
		if ($def_headers == null) {
			$def_headers = new HashMap<>(0);
		}
		return $def_headers;
	}
	@NonNull
	public static
	<T> Observable<T> postBody(@NonNull BaseRequest<T> request) {
		return executePost(request, new ResultTransformer<>(request));
	}
	@NonNull
	public static
	<T> Observable<T> executePost(@NonNull BaseRequest<T> request, @NonNull ObservableTransformer<Result<ResponseBody>, T> transformer) {
		return createService(ApiService.class)
			.postBody(request.getUrl(), orDefaultBody(request.getRequestBody()), orDefaultHeaders(request.getHeaders()))
			.compose(transformer)
			;
	}
	@NonNull
	public static
	<T> Observable<T> postBodyWithHost(@NonNull BaseRequest<T> request, @NonNull ViewActionHost host) {
		return executePost(request, new ResultTransformer<>(request, host));
	}
	@NonNull
	public static
	Observable<RNRemoteBean> postRemoteBean(@NonNull BaseRequest<RNRemoteBean> request) {
		return executePost(request, new RemoteBeanTransformer(request));
	}
	@NonNull
	public static
	<T> Observable<T> postForm(@NonNull BaseRequest<T> request) {
		return executeForm(request, new ResultTransformer<>(request));
	}
	@NonNull
	public static
	<T> Observable<T> executeForm(@NonNull BaseRequest<T> request, @NonNull ObservableTransformer<Result<ResponseBody>, T> transformer) {
		return createService(ApiService.class)
			.postForm(request.getUrl(), orDefaultHeaders(request.getFields()), orDefaultHeaders(request.getHeaders()))
			.compose(transformer);
	}
	@NonNull
	public static
	<T> Observable<T> postFormWithHost(@NonNull BaseRequest<T> request, @NonNull ViewActionHost host) {
		return executeForm(request, new ResultTransformer<>(request, host));
	}
	@NonNull
	public static
	<T> Observable<T> requestWithHost(@NonNull BaseRequest<T> request, @Nullable ViewActionHost host) {
		// Matching is exact and case-sensitive.
		if ("post_body".equals(request.getBodyType())) {
			// With a null host the plain variant is used; otherwise the host variant.
			return dispatchPostBody(request, host);
		}
		if ("post_form".equals(request.getBodyType())) {
			return dispatchPostForm(request, host);
		}
		if ("get".equals(request.getBodyType())) {
			return dispatchGet(request, host);
		}
		// An empty body type reports a missing request.method, and any other value is reported as
		// unsupported. For example "PUT" reports "request.method=PUT暂不支持！" followed by the
		// request.
		ExceptionUtils.reportError(
			(TextUtils.isEmpty(request.getBodyType()) ? "需要设置 request.method 参数。" :
				("request.method=" + request.getBodyType() + "暂不支持！"))
				+ ", request:" + request);
		// Unmatched types are still sent as a body POST, and the host is not passed on in this
		// fallback.
		return postBody(request);
	}
	@NonNull
	public static
	<T> Observable<T> request(@NonNull BaseRequest<T> request) {
		// Same dispatch with no host, so every branch takes the plain ResultTransformer or
		// postBody path.
		return requestWithHost(request, null);
	}
	@NonNull
	private static
	<T> Observable<T> dispatchPostBody(@NonNull BaseRequest<T> request, @Nullable ViewActionHost host) {
		if (host == null)
			return postBody(request);
		return postBodyWithHost(request, host);
	}

	@NonNull
	private static
	<T> Observable<T> dispatchPostForm(@NonNull BaseRequest<T> request, @Nullable ViewActionHost host) {
		if (host == null)
			return postForm(request);
		return postFormWithHost(request, host);
	}

	@NonNull
	private static
	<T> Observable<T> dispatchGet(@NonNull BaseRequest<T> request, @Nullable ViewActionHost host) {
		if (host == null)
			return get(request);
		return getWithHost(request, host);
	}
	@NonNull
	public static
	Observable<RNRemoteBean> uploadRemoteBean(@NonNull BaseRequest<RNRemoteBean> request) {
		// The request body must be a MultipartBody, or the cast throws ClassCastException before
		// any call is made; unlike the other paths, a null body is not replaced by a default.
		return createService(ApiService.class)
			.uploadMultipart(request.getUrl(), (MultipartBody) request.getRequestBody(), orDefaultHeaders(request.getHeaders())).compose(new RemoteBeanTransformer(request));
	}
}
