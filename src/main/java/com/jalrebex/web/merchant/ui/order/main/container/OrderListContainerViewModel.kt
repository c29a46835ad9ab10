/*
 * Loads the ad banner, Pp module bean and marquee messages for the order container, and sends ad
 * click and exposure tracking events. Each request method sends its call through the base view
 * model and posts a success result into its lazily created LiveData for observers to read. The
 * banner request uses BaseObserver bound to this view model, while the other two use
 * sendRequest4NoToast with SimpleObserver. Exposure events share one set of ad ids, so each id is
 * reported once per view model instance.
 */
package com.jalrebex.web.merchant.ui.order.main.container

import androidx.lifecycle.MutableLiveData
import analytics.SensorsTracker
import analytics.TrackProperties
import app.api.MerchantApi
import app.api.MessageApi
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.home.main.entity.HomeAdBannerBean
import com.jalrebex.web.merchant.ui.home.common.entity.MessageMarqueeBean
import com.jalrebex.web.merchant.ui.home.main.entity.HomeAdBannerRespBean
import com.jalrebex.web.merchant.ui.order.payinstore.entity.PpModuleShowBean
import id.LazyFactory
import observer.BaseObserver
import observer.SimpleObserver
import session.UserSession
import repository.PpModuleRepository

class OrderListContainerViewModel : BaseFragmentViewModel<BaseViewParams>() {

    //首页广告条
    val homeAdBannerLiveData: MutableLiveData<HomeAdBannerRespBean> by LazyFactory.create { createHomeAdBannerLiveData() }

    //到店付模块是否显示
    val ppModuleLiveData: MutableLiveData<PpModuleShowBean> by LazyFactory.create { createPpModuleLiveData() }

    //消息跑马灯
    val marqueeLiveData: MutableLiveData<MessageMarqueeBean> by LazyFactory.create { MutableLiveData<MessageMarqueeBean>() }

    // 已上报过广告曝光的广告id集合
    private val exposedAdIds = mutableSetOf<Long>()
    private fun createHomeAdBannerLiveData() = MutableLiveData<HomeAdBannerRespBean>()

    private fun createPpModuleLiveData() = MutableLiveData<PpModuleShowBean>()

    /**
     * Only onSuccess posts here, so a failed request leaves the LiveData's last value unchanged;
     * postValue also allows the callback to run off the main thread.
     */
    fun requestHomeAdBanner() {
        sendRequest(MerchantApi.homeAdBanner).subscribe(object : BaseObserver<HomeAdBannerRespBean>(this) {
            override fun onSuccess(t: HomeAdBannerRespBean) {
                homeAdBannerLiveData.postValue(t)
            }
        })
    }

    /**
     * Unlike the banner request, this goes through the no-toast path with a SimpleObserver not
     * tied to this view model.
     */
    fun requestPpModule() {
        sendRequest4NoToast(PpModuleRepository.getPpModuleShow()).subscribe(object : SimpleObserver<PpModuleShowBean>() {
            override fun onSuccess(t: PpModuleShowBean) {
                ppModuleLiveData.postValue(t)
            }
        })
    }

    fun requestMarqueeMessages() {
        sendRequest4NoToast(MessageApi.marqueeMessages).subscribe(object : SimpleObserver<MessageMarqueeBean>() {
            override fun onSuccess(t: MessageMarqueeBean) {
                marqueeLiveData.postValue(t)
            }
        })
    }

    /**
     * 广告点击上报
     */
    fun onAdClick(homeAdBannerBean: HomeAdBannerBean) {
        SensorsTracker.getInstance().track2("merchant_order_ad_click") {
            putAdClickParams(it, homeAdBannerBean)
        }
    }

    /**
     * 广告曝光上报
     */
    fun onAdExposed(homeAdBannerBean: HomeAdBannerBean) {
        // An ad with a null or empty image URL is skipped and its id is not recorded, so it can
        // still be reported later.
        if (homeAdBannerBean.imageUrl.isNullOrEmpty()) {
            return
        }
        // For example, if ad 7 is exposed, then swiped away and back, the second call returns here
        // and sends nothing.
        if (exposedAdIds.contains(homeAdBannerBean.advertId)) {
            return
        }
        SensorsTracker.getInstance().track2("merchant_order_ad_exposure") {
            putAdExposureParams(it, homeAdBannerBean)
        }
        // The id is added only after the event is sent, and the set is never cleared, so it grows
        // with each distinct id.
        exposedAdIds.add(homeAdBannerBean.advertId)
    }


    /**
     * Click and exposure events carry the same three properties: the session's shop id plus the
     * ad's id and sn.
     */
    private fun putAdClickParams(properties: TrackProperties, homeAdBannerBean: HomeAdBannerBean) {
        properties.put("shop_id", UserSession.getInstance().getShopId())
        properties.put("ad_id", homeAdBannerBean.advertId)
        properties.put("ad_sn", homeAdBannerBean.adSn)
    }

    private fun putAdExposureParams(properties: TrackProperties, homeAdBannerBean: HomeAdBannerBean) {
        properties.put("shop_id", UserSession.getInstance().getShopId())
        properties.put("ad_id", homeAdBannerBean.advertId)
        properties.put("ad_sn", homeAdBannerBean.adSn)
    }
}
