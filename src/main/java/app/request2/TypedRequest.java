package app.request2;

import androidx.annotation.NonNull;

/**
 * Only narrows the return type of putField and enablePostBody, so chained calls keep
 * TypedRequest<T>.
 */
public class TypedRequest<T> extends BaseRequest<T> {

    public TypedRequest(@NonNull String url, @NonNull Class<T> dataType) {
        super(url, dataType);
    }

    /**
     * 添加请求字段
     *
     * @param key   参数
     * @param value 参数值
     * @return this
     */
    public TypedRequest<T> addField(String key, Object value) {
        super.putField(key, value);
        return this;
    }

    /**
     * 启用post提交body
     *
     * @return this
     */
    @NonNull
    public TypedRequest<T> usePostBody() {
        super.enablePostBody();
        return this;
    }
}
