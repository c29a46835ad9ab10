package app.model.impl

import app.model.ModelEntry
import com.jalrebex.web.merchant.ui.other.notification.entity.CustomMessageExtrasBean

/**
 * A notifyType the app has no action for: the push is only reported.
 */
class DefaultEntry : ModelEntry {

    override fun handle(bean: CustomMessageExtrasBean) {
    }
}
