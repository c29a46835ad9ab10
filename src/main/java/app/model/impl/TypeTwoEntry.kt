package app.model.impl

import app.config.EventLiveDataRegistry
import app.model.ModelEntry
import com.jalrebex.web.merchant.ui.other.notification.entity.CustomMessageExtrasBean
import sound.MediaPlaybackQueue

/**
 * notifyType 2, a new order waiting to be accepted: the new-order sound (type 2) is queued, and
 * the new-orders list shows its badge and reloads.
 */
class TypeTwoEntry : ModelEntry {

    override fun handle(bean: CustomMessageExtrasBean) {
        MediaPlaybackQueue.play(true, 2)
        EventLiveDataRegistry.getInstance().sendEvent("key_has_new_wait_receive_order")
    }
}
