package app.model.impl

import app.config.EventLiveDataRegistry
import app.model.ModelEntry
import com.jalrebex.web.merchant.ui.other.notification.entity.CustomMessageExtrasBean

/**
 * notifyType 100 and 102, orders the server accepted by itself (auto accept): the in-process
 * list reloads.
 */
class TypeHundredEntry : ModelEntry {

    override fun handle(bean: CustomMessageExtrasBean) {
        EventLiveDataRegistry.getInstance().sendEvent("key_auto_accept_order")
    }
}
