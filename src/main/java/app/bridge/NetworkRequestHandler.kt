/*
 * Bridges a JS "network/request" call to a native HTTP request and returns the outcome later
 * through the action's callback. buildResponse parses the params and then defers the work. The
 * deferred block picks upload, GET or POST and builds the RnRequest with buildRequest, which calls
 * buildMultipartBody when files are present. The request runs on the io scheduler and delivers on
 * the main thread, and both success and failure reach JS as an RNRemoteBean JSON string.
 */
package app.bridge

import android.net.Uri
import app.bridge2.NativeActionHandler
import app.network.NetworkRequests
import app.network.UrlBuilder
import rx.RxObserver
import app.request2.RnRequest
import app.scheduler.SchedulerProvider
import app.uischeduler.UiScheduler
import business.CommonHelper
import com.alibaba.fastjson.JSON
import com.ixrotix.panda.android.lib.tool.CollectionUtils
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import com.jalrebex.web.merchant.base.net.entity.remote.RNRemoteBean
import com.jalrebex.web.merchant.ui.other.react.entity.params.RequestNetRNParamsModel
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * RN 统一网络请求桥接处理器。
 */
class NetworkRequestHandler : NativeActionHandler() {

    override fun getActionCode(): String = "network/request"

    override fun buildResponse(protocolModel: ProtocolRNModel): BaseNativeResponseModel? {
        // If the params don't parse, no request is made and no callback fires.
        val model = CommonHelper.parseJson<RequestNetRNParamsModel>(
            protocolModel.params,
            RequestNetRNParamsModel::class.java,
        ) ?: return null

        // defer runs buildRequest only on subscription, on the io thread, and turns anything it
        // throws into an error delivered to onError. That covers the POST check, a missing file
        // and an unsupported scheme. A non-empty files map wins over method, so a GET with files
        // takes the upload route and then fails the POST check.
        Observable.defer {
            when {
                !model.files.isNullOrEmpty() -> NetworkRequests.uploadRemoteBean(buildRequest(model))
                model.method.equals("GET", true) -> NetworkRequests.getRemoteBean(buildRequest(model))
                else -> NetworkRequests.postRemoteBean(buildRequest(model))
            }
        }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(UiScheduler.mainThread())
            // 桥接接口统一在这里消费结果和错误，只负责回传 JS
            .subscribe(object : RxObserver<RNRemoteBean>() {
                override fun onNext(t: RNRemoteBean) {
                    invokeCallback(protocolModel.actionCode, JSON.toJSONString(t))
                }

                override fun onComplete() {}

                // Errors are shaped like a normal response so JS parses one format: status 0,
                // headers "{}", and data {"code":-1,"message":...}. The message falls back to the
                // fixed text when the exception has none.
                override fun onError(e: Throwable) {
                    val responseBean = RNRemoteBean()
                    responseBean.setStatus(0)
                    responseBean.setHeaders("{}")
                    responseBean.setData(
                        JSON.toJSONString(
                            mapOf(
                                "code" to -1,
                                "message" to (e.message ?: "文件上传失败，请重试"),
                            ),
                        ),
                    )
                    invokeCallback(protocolModel.actionCode, JSON.toJSONString(responseBean))
                }
            })

        // 请求结果通过回调异步回传，这里不返回同步结果
        return null
    }

    /**
     * 构建请求，若存在本地文件则改为 multipart 上传。
     */
    private fun buildRequest(model: RequestNetRNParamsModel): RnRequest {
        val request = RnRequest(UrlBuilder.buildUrl(model.url))
        val isFileUpload = !model.files.isNullOrEmpty()

        if (isFileUpload) {
            require(model.method.equals("POST", true)) { "文件上传必须使用 POST" }
            request.withBody(buildMultipartBody(model))
        } else {
            model.body?.let { request.withBody(it) }
        }

        // For uploads, caller-supplied Content-Type and Content-Length are dropped, matched
        // case-insensitively, so they cannot clash with the multipart type and boundary the body
        // carries. Every other header passes through unchanged.
        if (CollectionUtils.isNotEmpty(model.headers)) {
            request.addFieldMap(
                model.headers.filterKeys { key ->
                    if (!isFileUpload) {
                        true
                    } else {
                        !key.equals("Content-Type", true) &&
                                !key.equals("Content-Length", true)
                    }
                },
            )
        }
        return request
    }

    /**
     * 将字符串字段和文件字段一起组装成 multipart 请求体。
     */
    private fun buildMultipartBody(model: RequestNetRNParamsModel): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        (model.body as? Map<*, *>)?.forEach { (key, value) ->
            if (key == null || value == null) return@forEach
            // Non-string values are JSON-encoded, so 3 becomes "3" and a list [1,2] becomes
            // "[1,2]". Entries with a null key or value are skipped.
            val text = if (value is String) value else JSON.toJSONString(value)
            builder.addFormDataPart(key.toString(), text)
        }

        // Each entry maps a form field name to one or more files, and every file becomes a part
        // under that same name. An empty list, or an item without url or name, aborts the whole
        // request.
        model.files.forEach { (key, items) ->
            if (items.isNullOrEmpty()) {
                throw IllegalArgumentException("未获取到文件，请重新选择")
            }
            items.forEach { file ->
                if (file.url.isNullOrBlank() || file.name.isNullOrBlank()) {
                    throw IllegalArgumentException("未获取到文件，请重新选择")
                }
                val uri = Uri.parse(file.url)
                val mediaType = (file.type ?: "application/octet-stream").toMediaTypeOrNull()
                val body = when (uri.scheme) {
                    "content" -> UriRequestBody(mediaType, uri)
                    "file",
                    null,
                        -> {
                        val path = uri.path ?: file.url
                        val cacheFile = File(path)
                        if (!cacheFile.isFile || !cacheFile.canRead() || cacheFile.length() <= 0L) {
                            throw IllegalArgumentException("无法读取文件，请重新选择")
                        }
                        cacheFile.asRequestBody(mediaType)
                    }

                    else -> throw IOException("不支持的本地文件地址，请重新选择")
                }
                builder.addFormDataPart(key, file.name, body)
            }
        }
        return builder.build()
    }
}
