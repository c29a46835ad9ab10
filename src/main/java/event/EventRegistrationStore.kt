/*
 * Keeps one lazily created LiveData holding the latest event registration result.
 * loadEventRegistration fires the network request, its observer posts each successful response to
 * that LiveData, and getLiveData hands the same instance to callers.
 */
package event

import androidx.lifecycle.MutableLiveData
import app.api.MerchantApi
import app.network.NetworkRequests
import com.jalrebex.web.merchant.ui.home.main.entity.EventRegistrationBean
import observer.SimpleObserver
import app.uischeduler.UiScheduler

object EventRegistrationStore {
    /** 请求活动报名信息，结果在 UI 线程发布到 liveData */
    fun loadEventRegistration() {
        NetworkRequests.request(MerchantApi.waitToConfirmCount)
            .observeOn(UiScheduler.scheduler())
            .subscribe(EventRegistrationObserver())
    }

    class EventRegistrationObserver : SimpleObserver<EventRegistrationBean>() {
        override fun onSuccess(eventRegistrationBean: EventRegistrationBean) {
            liveData.postValue(eventRegistrationBean)
        }
    }

    /**
     * The getter generated for this delegated property is renamed so that it does not clash on the
     * JVM with getLiveData.
     */
    @get:JvmName("lazyValue")
    private val liveData: MutableLiveData<EventRegistrationBean> by lazy { MutableLiveData() }

    fun getLiveData(): MutableLiveData<EventRegistrationBean> = liveData
}
