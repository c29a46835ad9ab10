package app.model.impl

import app.config.EventLiveDataRegistry
import app.model.ModelEntry
import com.jalrebex.web.merchant.ui.other.notification.entity.CustomMessageExtrasBean
import sound.MediaPlaybackQueue

/**
 * notifyType 3, a meal past its preparing time: the meal time-out sound (type 3) is queued, and
 * the in-process and ready lists reload.
 */
class TypeThreeEntry : ModelEntry {

    override fun handle(bean: CustomMessageExtrasBean) {
        MediaPlaybackQueue.play(true, 3)
        EventLiveDataRegistry.getInstance().sendEvent("key_only_refresh_in_process_order")
    }
}
