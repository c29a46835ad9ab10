/*
 * Builds the message reminder requests for the current shop. The popup and marquee getters read
 * the shop id from UserSession on each access and send it in a POST body as a one-element shopIds
 * list, so a change of shop shows up on the next access. Marking a message read goes through
 * TypedRequest, which has its own builder methods, addField and usePostBody.
 */
package app.api

import app.network.UrlBuilder
import app.request2.DataRequest
import app.request2.TypedRequest
import com.jalrebex.web.merchant.base.net.entity.remote.old.BooleanRemoteBean
import com.jalrebex.web.merchant.ui.home.common.entity.MessageMarqueeBean
import com.jalrebex.web.merchant.ui.home.common.entity.MessagePopupRespBean
import session.UserSession

interface MessageApi {

    companion object MessageApiImpl {

        val popupMessages: DataRequest<MessagePopupRespBean>
            get() {
                val request = DataRequest(
                    UrlBuilder.buildUrl("/api/app/merchant/message/remind/popup"),
                    MessagePopupRespBean::class.java
                ).withField(
                    "shopIds",
                    listOf(UserSession.getInstance().getShopId())
                ).withPostBody()
                return request
            }

        val marqueeMessages: DataRequest<MessageMarqueeBean>
            get() {
                val request = DataRequest(
                    UrlBuilder.buildUrl("/api/app/merchant/message/remind/marquee"),
                    MessageMarqueeBean::class.java
                ).withField(
                    "shopIds",
                    listOf(UserSession.getInstance().getShopId())
                ).withPostBody()
                return request
            }

        /**
         * Takes the shop id as an argument instead of reading the session, so the caller decides
         * which shop the read mark belongs to.
         */
        fun markMessageRead(taskId: Long, shopId: Long): TypedRequest<BooleanRemoteBean?> {
            val request = TypedRequest(
                UrlBuilder.buildUrl("/api/app/merchant/message/remind/markRead"),
                BooleanRemoteBean::class.java
            )
                .addField("taskId", taskId)
                .addField("shopId", shopId)
                .usePostBody()
            return request
        }
    }
}
