package app.model.impl

import app.config.EventLiveDataRegistry
import app.model.ModelEntry
import com.jalrebex.web.merchant.ui.other.notification.entity.CustomMessageExtrasBean

/**
 * notifyType 101, a change to the reservation orders: the reservation list reloads.
 */
class TypeHundredOneEntry : ModelEntry {

    override fun handle(bean: CustomMessageExtrasBean) {
        EventLiveDataRegistry.getInstance().sendEvent("key_only_refresh_reservation_order")
    }
}
