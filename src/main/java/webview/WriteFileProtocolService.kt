/*
 * Web protocol "webview/writeH5DocumentFile" that writes or deletes a file under the "resource"
 * area of H5ResourceStore. One content field serves both jobs. Content holding the delete marker
 * asks for deletion; other content is written only when its short MD5 hash matches fileHash. Every
 * path that does not finish a write or delete answers BaseH5ResponseModel(2).
 */
package webview

import plugin.Plugin
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.ixrotix.panda.android.lib.tool.EncryptType
import com.ixrotix.panda.android.lib.tool.FileUtils
import com.ixrotix.panda.android.lib.tool.HashUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.common.webview.entity.BaseH5ResponseModel
import com.jalrebex.web.merchant.base.common.webview.entity.ProtocolModel
import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.model.WriteH5FileParamsModel
import common.H5ResourceStore
import page.PageHost
import protocol.ActivityResultProtocol
import protocol.BaseProtocol
import java.io.File

/**
 * H5中写文件协议
 */
class WriteFileProtocolService(baseView: PageHost<*>, webView: WebView, protocolAction: Plugin) :
    ActivityResultProtocol(baseView, webView, protocolAction) {

    /**
     * 删除文件的标识
     */
    private val deleteMarker = "DELETE_H5_DOCUMENT_FILE"

    override fun handle(
        protocolModel: ProtocolModel,
        protocolServiceMap: Map<String, BaseProtocol>
    ): BaseH5ResponseModel {
        val paramsModel =
            JSON.parseObject<WriteH5FileParamsModel>(
                protocolModel.params,
                WriteH5FileParamsModel::class.java
            )
        // While the store reports it is unavailable, nothing is written or deleted, and the
        // request gets the code-2 response.
        if (H5ResourceStore.isAvailable()) {
            if (isWriteRequest(paramsModel)) {
                // runCatching is inline, so the return inside it leaves handle directly; a thrown
                // write error or a null getFile result falls through to the code-2 response.
                runCatching {
                    val fileDestination =
                        H5ResourceStore.getFile(
                            "resource",
                            paramsModel.getFilename()
                        )
                    if (fileDestination != null) {
                        FileUtils.writeString(fileDestination, paramsModel.getContent(), false)
                        return createH5ResponseModel()
                    }
                }

            } else if (isDeleteRequest(paramsModel)) {
                // 删除文件
                FileUtils.deleteQuietly(
                    File(
                        H5ResourceStore.getPath(
                            "resource",
                            paramsModel.getFilename()
                        )
                    )
                )
                // Success is returned whether or not a file existed or was removed, because
                // deleteQuietly's outcome is not checked.
                return createH5ResponseModel()
            }
        }
        return BaseH5ResponseModel(2)
    }

    override fun getProtocolName(): String = "webview/writeH5DocumentFile"

    private fun computeShortHash(s: String): String {
        // Keeps the first 8 characters of the digest string HashUtils returns; a shorter digest is
        // kept whole.
        var hash = HashUtils.digest(s, EncryptType.ENC_TYPE_MD5)
        if (hash.length > 8) hash = hash.substring(0, 8)
        return hash
    }

    // 是否是"删除文件"的请求
    private fun isDeleteRequest(param: WriteH5FileParamsModel?): Boolean {
        // fileHash is not checked here, and the marker may sit anywhere in content, so
        // "xDELETE_H5_DOCUMENT_FILEx" still counts as a delete.
        return param != null
                && StringUtils.isNotEmpty(param.filename)
                && StringUtils.isNotEmpty(param.content)
                && param.content.contains(deleteMarker)
    }

    // 是否是"写文件"的请求
    private fun isWriteRequest(param: WriteH5FileParamsModel?): Boolean {
        if (param != null
            && StringUtils.isNotEmpty(param.filename)
            && StringUtils.isNotEmpty(param.fileHash)
            && StringUtils.isNotEmpty(param.content)
        ) {
            val content: String = param.content
            // Excluding the marker keeps write and delete requests mutually exclusive, so the
            // order of handle's if and else-if does not decide which one runs.
            if (!content.contains(deleteMarker)) {
                val computedHash: String = computeShortHash(content)
                // The comparison is exact, so fileHash must match the truncated digest character
                // for character, including case.
                if (computedHash == param.fileHash) {
                    return true
                }
            }
        }
        return false
    }
}
