/*
 * Holds the description of one HTTP call (URL, optional body object, form-style fields, header
 * entries and the class the reply should become) and turns the raw Retrofit Result into an RxJava
 * Observable of that class. Builder-style setters change this same instance and return it,
 * creating the fields and headers maps only when first needed. convertResult2 is the conversion
 * entry point: it uses a converter given to setDataConverter if there is one, else
 * defaultConverter(), which here reads the body text with readBody and parses it with fastjson
 * into dataType. Subclasses override defaultConverter to change parsing but keep the same error
 * wrapping. Parse failures come back as Observable.error carrying the request's toString() rather
 * than as thrown exceptions.
 */
package app.request2;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.ixrotix.panda.android.lib.tool.CollectionUtils;
import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.jalrebex.web.merchant.base.net.error.CustomMessageError;
import com.jalrebex.web.merchant.base.net.error.NullPointerError;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava2.Result;

import converter.ResultConverter;

/**
 * T is the parsed reply type, and the default parser needs dataType to be the matching Class;
 * dataType is null when the request is built through the url-only constructor.
 */
public abstract class BaseRequest<T> {

    @NonNull
    private String url;// url地址

    /**
     * Stays null until enablePostBody; getBodyType derives a value from body while it is null.
     */
    private String bodyType;// 请求参数类型

    /**
     * Null when built through the url-only constructor, in which case parseResponse hands null to
     * fastjson as the target class.
     */
    private Class<T> dataType;// 解析的目标数据Class类型

    /**
     * When non-null, getRequestBody returns it and ignores fields entirely.
     */
    private Object body;// 自定义请求体

    /**
     * Null until the first accepted putField, which creates it through ensureFields, so getFields
     * can return null.
     */
    private Map<String, Object> fields;// 提交字段
    /**
     * Filled by addFields and setTimeouts; null until one of them runs.
     */
    private Map<String, Object> headers;// 提交头部

    private Object flag;// 请求标记值

    // 数据转换
    private ResultConverter<Result<ResponseBody>, io.reactivex.Observable<T>> dataConverter;

    /**
     * Package-private and leaves body and dataType null; RnRequest builds through this
     * constructor.
     */
    BaseRequest(@NonNull String url) {
        this(url, null, null);
    }

    protected BaseRequest(@NonNull String url, Class<T> dataType) {
        this(url, null, dataType);
    }

    /**
     * Both other constructors delegate here, so this is the only place the three fields are set at
     * construction.
     */
    BaseRequest(@NonNull String url, Object body, Class<T> dataType) {
        this.url = url;
        this.body = body;
        this.dataType = dataType;
    }

    @NonNull
    private Map<String, Object> ensureFields() {
        // Reuses the existing map or creates one and stores it back, so later putField calls add
        // to the same map.
        Map<String, Object> temp = this.fields;
        if (temp == null) {
            // Sized for a few entries; getRequestBody logs a warning once there are more than 2.
            temp = new HashMap<>(3);// 单请求默认请求字段数量
        }
        this.fields = temp;
        return temp;
    }

    @NonNull
    private Map<String, Object> ensureHeaders() {
        Map<String, Object> temp = this.headers;
        if (temp == null) {
            temp = new HashMap<>();
        }
        this.headers = temp;
        return temp;
    }

    /**
     * 解析结果
     *
     * @param result 返回结果
     * @return 数据内容
     * @throws Exception 解析异常
     */
    private Observable parseResponse(Result<ResponseBody> result) throws Exception {
        // readBody returns null when there is no response or no body, and TextUtils.isEmpty treats
        // null and "" alike, so both end up as NullPointerError.
        String response = readBody(result);
        if (TextUtils.isEmpty(response)) {// 接口响应空字符串
            final String msg = String.format("Server response is empty! \u539f\u59cb\u8bf7\u6c42\uff1a%s", toString());
            return io.reactivex.Observable.error(new NullPointerError(msg));
        }
        try {
            // The catch below takes Throwable, so any fastjson exception or error becomes a
            // CustomMessageError carrying the raw text.
            final T remote = JSON.parseObject(response, dataType);
            if (remote != null) {
                return io.reactivex.Observable.just(remote);
            } else {
                final String msg =
                        String.format("RemoteBean is null! \u539f\u59cb\u8bf7\u6c42\uff1a%s", toString());
                return io.reactivex.Observable.error(new NullPointerError(msg));
            }
        } catch (Throwable ex) {
            final String msg =
                    String.format("\u8f6c\u6362\u670d\u52a1\u5668Json\u6570\u636e\u5f02\u5e38\uff01server response\uff1a%s, \u539f\u59cb\u8bf7\u6c42\uff1a%s", response, toString());
            return io.reactivex.Observable.error(new CustomMessageError(ex, msg));
        }
    }

    /**
     * 添加请求字段
     *
     * @param key   不能为空
     * @param value 参数值，为空不会向服务器提交
     * @return this
     */
    public BaseRequest<T> putField(String key, Object value) {
        // A null key or value is silently dropped; putting an existing key again replaces its
        // earlier value.
        if (key != null && value != null) {
            ensureFields().put(key, value);
        }
        return this;
    }

    /**
     * 批量添加参数到头部
     *
     * @param fields Map参数
     * @return this
     */
    public BaseRequest<T> addFields(Map<String, ?> fields) {
        if (fields != null && fields.size() > 0) {
            // The entries are merged into the headers map, the same map setTimeouts writes to, not
            // into fields; a null or empty map changes nothing.
            ensureHeaders().putAll(fields);
        }
        return this;
    }

    // 由外到内组装泛型类型，如 (A, B, C) -> A<B<C>>
    Type buildParameterizedType(Type... types) {
        // Walks from the last type to the first, making the type built so far the single argument
        // of the one before it: for (RemoteBean, Foo), i=1 sets result to Foo and then to
        // RemoteBean<Foo>; for (A, B, C) it gives B<C> and then A<B<C>>. With one type the loop
        // never runs and null is returned, as it is for an empty or null array.
        Type result = null;
        if (types != null && types.length > 0) {
            for (int i = types.length - 1; i > 0; i--) {
                // Only true on the first pass, when the innermost type becomes the seed.
                if (result == null) {
                    result = types[i];
                }
                result = new ParameterizedTypeImpl(new Type[]{result}, null, types[i - 1]);
            }
        }
        return result;
    }

    /**
     * 请求结果转换调用。
     * <p>
     * 优先使用自定义的转换器，否则使用默认转换器。
     *
     * @param result 返回结果
     * @return 预期目标结果
     */
    public Observable<T> convertResult2(@NonNull Result<ResponseBody> result) {
        // A converter set through setDataConverter replaces parseResponse entirely. Exceptions
        // thrown by apply, including I/O errors from readBody, are returned through Observable.error as a
        // CustomMessageError instead of being thrown.
        try {
            if (dataConverter != null) {
                return dataConverter.apply(result);
            } else {
                // defaultConverter() is called again for every conversion, so any work a subclass
                // does in its override (DataRequest's debug check) repeats per response.
                return defaultConverter().apply(result);
            }
        } catch (Exception ex) {
            final String msg = "convertResult() exception! \u539f\u59cb\u8bf7\u6c42:" + toString();
            return io.reactivex.Observable.error(new CustomMessageError(ex, msg));
        }
    }

    /**
     * 创建默认的响应数据转换。
     */
    @NonNull
    protected ResultConverter<Result<ResponseBody>, io.reactivex.Observable<T>> defaultConverter() {
        // The method reference is bound to this instance, so parsing uses this request's dataType
        // and toString.
        return this::parseResponse;
    }

    // 读取响应体字符串
    @Nullable
    protected String readBody(@NonNull Result<ResponseBody> result) throws Exception {
        // result.response() is null when the Result holds a transport error; OkHttp's string()
        // reads the whole body and closes it, so a body can be read only once.
        if (result.response() != null && result.response().body() != null) {
            return result.response().body().string();
        }
        return null;
    }

    public Class<T> getDataType() {
        return dataType;
    }

    public Map<String, Object> getFields() {
        // The live map, or null if no field was ever accepted.
        return fields;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    /**
     * "post_body" once enablePostBody is called. Otherwise a request given a body object (which
     * only a body POST can carry) is "post_body" too, and the rest are "get", as enablePostBody's
     * callers mean (post as distinct from get).
     */
    @NonNull
    public String getBodyType() {
        if (bodyType != null) {
            return bodyType;
        }
        return body != null ? "post_body" : "get";
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    /**
     * 获取请求参数。未设置body且有字段时返回字段，否则返回body。
     *
     * @return 请求参数体
     */
    public Object getRequestBody() {
        // Fields are used only when no body was set; with 3 fields, for example, a warning is
        // logged but the same live map is still returned.
        if (body == null && CollectionUtils.isNotEmpty(fields)) {
            if (fields.size() > 2) {
                ExceptionUtils.warn("Request", "Request add()\u5b57\u6bb5\u8fc7\u591a\uff0c\u5efa\u8bae\u4f7f\u7528 RequestParams \u6570\u636e\u7c7b\u4f20\u53c2\uff01url\uff1a" + url);
            }
            return fields;
        }
        return body;
    }

    /**
     * 设置请求自定义body
     *
     * @param body 自定义请求体
     * @return this
     */
    public BaseRequest<T> setBody(@NonNull Object body) {
        // Setting a body makes getRequestBody ignore fields and, while bodyType is unset, makes
        // getBodyType return "post_body".
        this.body = body;
        return this;
    }

    /**
     * 更新请求转换器
     *
     * @param dataConverter 负责请求之后转换响应数据
     * @return this
     */
    public BaseRequest<T> setDataConverter(ResultConverter<Result<ResponseBody>, io.reactivex.Observable<T>> dataConverter) {
        // Passing null makes convertResult2 fall back to defaultConverter().
        this.dataConverter = dataConverter;
        return this;
    }

    /**
     * 启用post提交body
     *
     * @return this
     */
    @NonNull
    public BaseRequest<T> enablePostBody() {
        // Once called it stays set, since nothing here clears it.
        this.bodyType = "post_body";
        return this;
    }

    /**
     * 设置连接、读取、写入超时，以头部标记的形式提交。
     *
     * @param timeoutMillis 超时时间
     * @return this
     */
    @NonNull
    public BaseRequest<T> setTimeouts(@IntRange(from = 5) long timeoutMillis) {
        // The same value is stored under three header keys; @IntRange is a lint check only and
        // does not stop values below 5 at run time.
        ensureHeaders().put("INTERCEPTOR_FLAG_CONNECT_TIMEOUT", timeoutMillis);
        ensureHeaders().put("INTERCEPTOR_FLAG_READ_TIMEOUT", timeoutMillis);
        ensureHeaders().put("INTERCEPTOR_FLAG_WRITE_TIMEOUT", timeoutMillis);
        return this;
    }

    @Override
    @NonNull
    public String toString() {
        // Every error message in this document appends this string, so it includes the contents of
        // body, fields and headers as well as the converter.
        return "\uff0c" + this.getClass().getSimpleName() + "{" +
                "url=" + url +
                ", body=" + body +
                ", fields=" + fields +
                ", headers=" + headers +
                ", flag=" + flag +
                ", dataType=" + dataType +
                ", dataConverter=" + dataConverter +
                '}';
    }

}
