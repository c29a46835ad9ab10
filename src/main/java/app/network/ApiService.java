/*
 * Declares the Retrofit endpoints used by NetworkRequests: multipart upload, JSON-style body post,
 * form post and query GET. Each call takes its full URL through @Url and its headers as a map.
 * Each call yields an RxJava Observable of Result, so HTTP and network failures arrive as Result
 * values for the transformers to interpret.
 */
package app.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <pre>
 *     desc  : api接口
 * </pre>
 */
public
interface ApiService {
	@POST
	Observable<Result<ResponseBody>> uploadMultipart(@Url String url,  @Body MultipartBody body, @HeaderMap Map<String, Object> headers);
	@POST
	Observable<Result<ResponseBody>> postBody(@Url String url, @Body Object param1, @HeaderMap Map<String, Object> headers);
	@FormUrlEncoded
	@POST
	Observable<Result<ResponseBody>> postForm(@Url String url, @FieldMap Map<String, Object> fields, @HeaderMap Map<String, Object> headers);
	@GET
	Observable<Result<ResponseBody>> getQuery(@Url String url, @QueryMap Map<String, Object> fields, @HeaderMap Map<String, Object> headers);
}
