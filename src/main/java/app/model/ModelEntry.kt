package app.model

import com.jalrebex.web.merchant.ui.other.notification.entity.CustomMessageExtrasBean

/**
 * What the app does with a push of one notifyType (app.factory.ModelFactory picks it).
 */
interface ModelEntry {

    fun handle(bean: CustomMessageExtrasBean)
}
