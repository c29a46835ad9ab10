package interceptors;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.ssl.RequestUtils;
import session.UserSession;
import util.LanguageUtils;

/**
 * Adds the headers every request to the merchant server carries: the logged-in merchant's access
 * token ("token"; none when logged out) and the app's language. A header the request already has
 * is replaced.
 */
public class HeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        RequestUtils.addHeaderIfValid(builder, "token", UserSession.getInstance().getToken());
        RequestUtils.addHeaderIfValid(builder, "language", LanguageUtils.getAppLanguage());
        return chain.proceed(builder.build());
    }
}
