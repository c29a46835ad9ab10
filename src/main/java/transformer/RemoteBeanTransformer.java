package transformer;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.net.entity.remote.RNRemoteBean;
import com.jalrebex.web.merchant.base.net.error.NetworkFailureError;
import com.jalrebex.web.merchant.base.net.error.base.ErrorCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava2.Result;

import app.request2.BaseRequest;

/**
 * For the RN bridge: every HTTP answer, whatever its status, goes to the caller as a raw
 * RNRemoteBean (status, headers, body text); only a transport failure is an error
 * (NetworkFailureError). No host: the JS side shows what it wants.
 */
public class RemoteBeanTransformer implements ObservableTransformer<Result<ResponseBody>, RNRemoteBean> {

    @NonNull
    private final BaseRequest<RNRemoteBean> request;

    public RemoteBeanTransformer(@NonNull BaseRequest<RNRemoteBean> request) {
        this.request = request;
    }

    @Override
    public ObservableSource<RNRemoteBean> apply(@NonNull Observable<Result<ResponseBody>> upstream) {
        return upstream
            .flatMap(result -> result.isError()
                ? Observable.<RNRemoteBean>error(new NetworkFailureError(result.error()))
                : request.convertResult2(result))
            .doOnError(throwable -> {
                if (throwable instanceof ErrorCallback) {
                    ((ErrorCallback) throwable).onError(request, null);
                }
            });
    }
}
