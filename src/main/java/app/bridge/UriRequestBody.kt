/*
 * An OkHttp body that reads a content Uri only when the request is written, so the file is opened
 * at send time rather than when the multipart body is built.
 */
package app.bridge

import android.net.Uri
import app.context.AppContext
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.IOException

/**
 * 按 Uri 流式上传请求体。
 */
internal class UriRequestBody(
    private val mediaType: MediaType?,
    private val uri: Uri,
) : RequestBody() {
    override fun contentType(): MediaType? = mediaType

    /**
     * contentLength is not overridden, so the size stays unknown. A Uri that cannot be opened, or
     * that yields zero bytes, fails the write with an IOException, and use closes the source.
     */
    override fun writeTo(sink: BufferedSink) {
        val input = AppContext.application().contentResolver.openInputStream(uri)
            ?: throw IOException("无法读取文件，请重新选择")
        input.source().use {
            val writeCount = sink.writeAll(it)
            if (writeCount == 0L) {
                throw IOException("文件为空，请重新选择")
            }
        }
    }
}
