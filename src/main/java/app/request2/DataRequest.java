/*
 * Adapts the base request to replies wrapped in a RemoteBean envelope: defaultConverter is
 * overridden so that convertResult2, when no custom converter is set, parses the body text as
 * RemoteBean<T> with a type built by buildParameterizedType. A missing inner result is replaced by
 * a new instance of the data class, and the Observable emits whatever setValuesToData returns. In
 * debug builds each defaultConverter call also tries to instantiate the data class and logs any
 * failure. The with* methods forward to the base setters and return this, typed as DataRequest, so
 * calls can be chained.
 */
package app.request2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.jalrebex.web.merchant.base.net.entity.RemoteBean;
import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;
import com.jalrebex.web.merchant.base.net.error.CustomMessageError;
import com.jalrebex.web.merchant.base.net.error.NullPointerError;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava2.Result;

import app.context.AppContext;

import converter.ResultConverter;

/**
 * 接口请求，响应解析为 RemoteBean 包装的数据体
 *
 * @param <T> 数据体类型
 */
public class DataRequest<T extends BaseDataBean> extends BaseRequest<T> {

    // 使用默认请求参数提交
    public DataRequest(@NonNull String url, @NonNull Class<T> dataType) {
        super(url, dataType);
    }

    // 使用自定义body提交
    public DataRequest(@NonNull String url, @NonNull Object body, @NonNull Class<T> dataType) {
        super(url, body, dataType);
    }

    /**
     * 调试状态下检测数据类能否实例化
     */
    private void checkDefaultBean() {
        // Runs only in debug; a failure is logged and not thrown, so the request still proceeds.
        if (AppContext.getInstance().isDebug()) {
            try {
                // newInstance needs an accessible no-arg constructor, the same one parseDataBean
                // later relies on to fill a missing result.
                getDataType().newInstance();
            } catch (Exception e) {
                ExceptionUtils.error("checkDefaultDataBean() error! message:" + e.getMessage());
            }
        }
    }

    // 创建默认的响应数据转换
    @NonNull
    private ResultConverter<Result<ResponseBody>, io.reactivex.Observable<T>> createDataConverter() {
        return this::parseDataBean;
    }

    // 解析通用的数据bean
    private io.reactivex.Observable parseDataBean(Result<ResponseBody> result) throws Exception {
        // Declared before the try so the catch message can include the raw text; it stays null if
        // readBody itself throws.
        String remoteString = null;
        try {
            remoteString = readBody(result);
            if (TextUtils.isEmpty(remoteString)) {// 接口响应空字符串
                final String msg = String.format("Server response is empty! \u539f\u59cb\u8bf7\u6c42\uff1a%s", toString());
                return io.reactivex.Observable.error(new NullPointerError(msg));
            }
            Class<T> innerClz = getDataType();
            // For a data class Foo this parses the text as RemoteBean<Foo>, so the inner result is
            // typed as Foo rather than left as a generic JSON object.
            RemoteBean remote = JSON.parseObject(remoteString, buildParameterizedType(RemoteBean.class, innerClz));
            if (remote != null) {
                // result为空时使用数据类的默认实例
                if (remote.getResult() == null) {
                    // An exception from newInstance lands in the catch below and becomes a
                    // CustomMessageError.
                    remote.setResult(getDataType().newInstance());
                }
                return io.reactivex.Observable.just(remote.setValuesToData());
            } else {
                final String msg = String.format("RemoteBean is null! \u539f\u59cb\u8bf7\u6c42\uff1a%s", toString());
                return io.reactivex.Observable.error(new NullPointerError(msg));
            }
        } catch (Exception ex) {
            final String msg =
                    String.format("\u8f6c\u6362\u670d\u52a1\u5668Json\u6570\u636e\u5f02\u5e38\uff01server response\uff1a%s, \u539f\u59cb\u8bf7\u6c42\uff1a%s", remoteString, toString());
            return io.reactivex.Observable.error(new CustomMessageError(ex, msg));
        }
    }

    /**
     * 数据转换
     *
     * @param dataConverter 负责请求之后转换响应数据
     * @return this
     */
    @NonNull
    public DataRequest<T> withDataConverter(ResultConverter<Result<ResponseBody>, io.reactivex.Observable<T>> dataConverter) {
        super.setDataConverter(dataConverter);
        return this;
    }

    /**
     * 使用post提交请求（区别get）
     *
     * @return this
     */
    @NonNull
    public DataRequest<T> withPostBody() {
        super.enablePostBody();
        return this;
    }

    @Override
    @NonNull
    protected ResultConverter<Result<ResponseBody>, io.reactivex.Observable<T>> defaultConverter() {
        // Runs on every call, meaning once per converted response when no custom converter is set.
        checkDefaultBean();// 调试状态下检测数据类
        return createDataConverter();
    }

    /**
     * 添加请求字段。
     *
     * @param key   不能为空
     * @param value 参数值，为空不会向服务器提交
     * @return this
     */
    @NonNull
    public DataRequest<T> withField(String key, Object value) {
        super.putField(key, value);
        return this;
    }

    /**
     * 提交自定义body，注：调用该方法则field()参数将失效
     *
     * @param body 自定义请求体
     * @return this
     */
    @NonNull
    public DataRequest<T> withBody(@NonNull Object body) {
        // After this, getRequestBody returns the body instead of the fields, and getBodyType
        // returns "post_body" unless it was already set.
        super.setBody(body);
        return this;
    }
}
