package transformer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;
import com.jalrebex.web.merchant.base.net.entity.remote.BaseRemoteBean;
import com.jalrebex.web.merchant.base.net.error.MainKpPhoneChangedError;
import com.jalrebex.web.merchant.base.net.error.NetworkFailureError;
import com.jalrebex.web.merchant.base.net.error.ResponseCodeError;
import com.jalrebex.web.merchant.base.net.error.TokenError;
import com.jalrebex.web.merchant.base.net.error.base.ErrorCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import app.network.ViewActionHost;
import app.request2.BaseRequest;

/**
 * Turns Retrofit's raw result into the request's data: a transport failure becomes
 * NetworkFailureError, a non-2xx reply ResponseCodeError, and the body is parsed by the request
 * (convertResult2). A parsed answer with result code 10001 (invalid token) becomes TokenError and
 * 10002 (main account phone changed) MainKpPhoneChangedError; any other answer, logic failure
 * included, goes to the subscriber as data. Each error is handled once (onError with the host)
 * before the subscriber sees it.
 */
public class ResultTransformer<T> implements ObservableTransformer<Result<ResponseBody>, T> {

    static final int CODE_TOKEN_ERROR = 10001;
    static final int CODE_MAIN_KP_PHONE_CHANGED = 10002;

    @NonNull
    private final BaseRequest<T> request;
    @Nullable
    private final ViewActionHost host;

    public ResultTransformer(@NonNull BaseRequest<T> request) {
        this(request, null);
    }

    public ResultTransformer(@NonNull BaseRequest<T> request, @Nullable ViewActionHost host) {
        this.request = request;
        this.host = host;
    }

    @Override
    public ObservableSource<T> apply(@NonNull Observable<Result<ResponseBody>> upstream) {
        return upstream.flatMap(this::convert).doOnError(this::handleError);
    }

    private Observable<T> convert(Result<ResponseBody> result) {
        if (result.isError() || result.response() == null) {
            return Observable.error(new NetworkFailureError(result.error()));
        }
        final Response<ResponseBody> response = result.response();
        if (!response.isSuccessful()) {
            return Observable.error(new ResponseCodeError(response));
        }
        return request.convertResult2(result).flatMap(this::checkResultCode);
    }

    private Observable<T> checkResultCode(T data) {
        final int code;
        if (data instanceof BaseDataBean) {
            code = ((BaseDataBean) data).getSuperResultCode();
        } else if (data instanceof BaseRemoteBean) {
            code = ((BaseRemoteBean) data).getResultCode();
        } else {
            return Observable.just(data);
        }
        if (code == CODE_TOKEN_ERROR) {
            return Observable.error(new TokenError(request));
        }
        if (code == CODE_MAIN_KP_PHONE_CHANGED) {
            return Observable.error(new MainKpPhoneChangedError(request));
        }
        return Observable.just(data);
    }

    private void handleError(Throwable throwable) {
        if (throwable instanceof ErrorCallback) {
            ((ErrorCallback) throwable).onError(request, host);
        }
    }
}
