/*
 * Loads a MerchantAbcModel from the asset file once, on the first read of model, through a lazy
 * holder. It falls back to a default instance when the context is missing, the asset can't be
 * read, or parsing gives null.
 */
package app.config

import android.content.Context
import com.ixrotix.panda.android.lib.tool.IoUtils
import com.ixrotix.panda.android.lib.tool.JsonUtils
import com.jalrebex.web.merchant.base.common.entity.MerchantAbcModel
import app.context.AppContext

 /**
 * 商家 ABC 配置，从本地 assets 读取。
 */
 object MerchantAbcConfig {

    private val ASSET_FILE_NAME = "a.json"

    private val modelLazy: Lazy<MerchantAbcModel> = lazy { loadDefaultModel() }

    val model: MerchantAbcModel
        get() = modelLazy.value



    /** 解析本地配置，解析结果为空时返回默认实例。 */
    private fun loadDefaultModel(): MerchantAbcModel {
        return JsonUtils.parseObject(
            readAssetOrEmpty(AppContext.getContext(), ASSET_FILE_NAME),
            MerchantAbcModel::class.java
        ) ?: MerchantAbcModel()
    }

    private fun readAssetOrEmpty(context: Context?, fileName: String): String {
        // Any exception while opening or reading the asset becomes the empty JSON object text.
        return runCatching {
            if (context == null) {
                return "{}"
            }
            IoUtils.readText(context.assets.open(fileName))
        }.getOrDefault("{}")
    }

}
