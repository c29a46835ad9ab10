/*
 * Builds an RNRemoteBean from the raw HTTP reply without any schema parsing: the status code, the
 * headers serialized to JSON, and the body or error-body text. convertResult2 is overridden to
 * always use defaultConverter, so a converter given to setDataConverter is never applied here. The
 * request has no dataType because the bean is filled in by hand. A failure while copying becomes
 * CustomMessageError, and a Result without a response becomes NullPointerError.
 */
package app.request2;

import androidx.annotation.NonNull;

import com.ixrotix.panda.android.lib.tool.JsonUtils;
import com.jalrebex.web.merchant.base.net.entity.remote.RNRemoteBean;
import com.jalrebex.web.merchant.base.net.error.CustomMessageError;
import com.jalrebex.web.merchant.base.net.error.NullPointerError;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import converter.ResultConverter;

public class RnRequest extends BaseRequest<RNRemoteBean> {

    public RnRequest(@NonNull String url) {
        // Goes through the url-only constructor, so dataType and body stay null.
        super(url);
    }

    private Observable parseResponse(Result<ResponseBody> result) throws Exception {
        Response<ResponseBody> response = result.response();
        if (response != null) {
            try {
                RNRemoteBean remoteBean = new RNRemoteBean();
                remoteBean.setStatus(response.code());
                Map<Object, Object> headers = new HashMap<>();
                Headers httpHeaders = response.headers();
                // Keyed by header name, and OkHttp's Headers.get returns the last value for a
                // name, so a header repeated on several lines (e.g. two Set-Cookie lines) ends up
                // as one entry holding the last value.
                for (int i = 0; i < httpHeaders.size(); i++) {
                    headers.put(httpHeaders.name(i), httpHeaders.get(httpHeaders.name(i)));
                }
                // The header map is stored as a JSON string, not as a map.
                remoteBean.setHeaders(JsonUtils.toJson(headers));
                // Retrofit fills body() for 2xx and errorBody() otherwise. The text is stored raw,
                // and a non-2xx reply still completes through Observable.just with its status. If both
                // are null, data is left unset.
                if (response.body() != null) {
                    remoteBean.setData(response.body().string());
                } else if (response.errorBody() != null) {
                    remoteBean.setData(response.errorBody().string());
                }
                return io.reactivex.Observable.just(remoteBean);
            } catch (Throwable ex) {
                final String msg =
                        String.format("RN\u901a\u4fe1\u89e3\u6790\u5f02\u5e38 %s", toString());
                return io.reactivex.Observable.error(new CustomMessageError(ex, msg));
            }
        } else {// 接口无响应
            final String msg = String.format("Server response is empty! \u539f\u59cb\u8bf7\u6c42\uff1a%s", toString());
            return io.reactivex.Observable.error(new NullPointerError(msg));
        }
    }

    @Override
    public Observable<RNRemoteBean> convertResult2(@NonNull Result<ResponseBody> result) {
        try {
            // Skips the dataConverter check in the base class, so only parseResponse ever converts
            // an RnRequest reply.
            return defaultConverter().apply(result);
        } catch (Exception ex) {
            final String msg = "convertResult() exception! \u539f\u59cb\u8bf7\u6c42:" + toString();
            return io.reactivex.Observable.error(new CustomMessageError(ex, msg));
        }
    }

    /**
     * 创建默认的响应数据转换。
     */
    @Override
    @NonNull
    protected ResultConverter<Result<ResponseBody>, io.reactivex.Observable<RNRemoteBean>> defaultConverter() {
        return this::parseResponse;
    }

    /**
     * 批量添加参数到头部
     *
     * @param fields 参数
     * @return this
     */
    public RnRequest addFieldMap(Map<String, ?> fields) {
        // Per BaseRequest.addFields, the entries go into the headers map, not the fields map.
        super.addFields(fields);
        return this;
    }

    /**
     * 提交自定义body，注：调用该方法则field()参数将失效
     *
     * @param body 自定义请求体
     * @return this
     */
    public RnRequest withBody(@NonNull Object body) {
        // Also makes getBodyType return "post_body", since bodyType is left unset here.
        super.setBody(body);
        return this;
    }

}
