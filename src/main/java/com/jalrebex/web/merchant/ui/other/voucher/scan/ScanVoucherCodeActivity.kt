/*
 * Scans a voucher QR code with the camera and opens the consume-detail screen when the lookup
 * succeeds. onStart requests camera permission, and on grant startScanning builds a CameraScanner
 * on previewView with this activity as the result listener. onResult unbinds the scanner and asks
 * the view model to fetch the voucher. The resultLiveData observer set in bindData then navigates
 * to VoucherConsumeDetailActivity with source "qr_scan" when isLogicOk holds; for null or a logic
 * failure it restarts the scanner. Toolbar back and system back clear the root layout and pop the
 * screen through navi.
 */
package com.jalrebex.web.merchant.ui.other.voucher.scan

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import analytics.SensorsTracker
import app.res2.LayoutIds
import app.res2.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.Result
import com.ixrotix.panda.android.lib.zxing.camera.CameraScanner
import com.ixrotix.panda.android.lib.zxing.camera.config.DefaultCameraConfig
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherConsumeDetailViewParams
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoDetailBean
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import scan.ScannerResultListener

@StabilityInferred(parameters = 0)

@Route(path = "/app/ui/other/voucher/scan/ScanVoucherCodeActivity")
class ScanVoucherCodeActivity :
    BaseAnalyticsActivity<BaseViewParams, ScanVoucherCodeViewModel>(),
    ScannerResultListener {

    /**
     * Lazy so the view lookup happens on first use, after the layout exists, not at construction.
     */
    private val rootLayout: ConstraintLayout by lazy {
        findViewById(ViewIds.cl_root)
    }

    private val previewView: PreviewView by lazy {
        findViewById(ViewIds.pv_zxing)
    }

    /**
     * The getter builds a fresh config with beep and vibrate off on every read.
     */
    private val cameraConfig: DefaultCameraConfig
        get() {
            val cameraConfig = DefaultCameraConfig(this)

            cameraConfig.enablePlayBeep(false)
                .enableVibrate(false)

            return cameraConfig
        }

    /**
     * Null until permission is granted, so the safe calls below do nothing before scanning has
     * started.
     */
    private var cameraScanner: CameraScanner? = null
    
    override fun getViewCode(): Int = 20023

    override fun getScreenName(): String = "\u626b\u7801\u6838\u9500"

    override fun getContentViewResId(): Int = LayoutIds.activity_scan_voucher_code

    override fun getViewModelClass(): Class<ScanVoucherCodeViewModel> = ScanVoucherCodeViewModel::class.java

    override fun initListener(argsBundle: Bundle) {

        // The right toolbar view opens the voucher list, and the left one goes through
        // resetScanView like system back.
        toolbarExt?.apply {

            getRightView<TextView>()?.setOnClickListener {
                openVoucherList(it)
            }

            getLeftView<View>()?.setOnClickListener {
                onBackClick(it)
            }
        }

        // Routes this view's taps to onViewClick.
        setClickListenersById(ViewIds.tv_scan_input_code)
    }

    @SensorsDataInstrumented
    private fun openVoucherList(view: View) {
        navi.navigateToPath("/app/ui/other/voucher/list/VoucherListActivity")
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        resetScanView()
    }

    override fun bindData(argsBundle: Bundle) {
        viewModel.resultLiveData.observe(this) {
            processFetchVoucherSuccess(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so each return to the foreground asks again and, if granted,
        // replaces cameraScanner with a new instance; the subscription is disposed at ON_DESTROY.
        RxPermissions(this).request(Manifest.permission.CAMERA)
            .`as`(
                AutoDispose.autoDisposable<Boolean>(
                    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe { b ->
                onCameraPermissionResult(b)
            }
    }

    /**
     * Empty scans are ignored and the scanner keeps running.
     */
    override fun onEmptyResult() = Unit

    override fun handleBack() {
        resetScanView()
    }

    override fun onResult(result: Result): Boolean {
        // Unbinding first stops further results while the lookup is in flight;
        // processFetchVoucherSuccess restarts it when the code is not accepted.
        cameraScanner?.unbind()

        viewModel.fetchVoucherInfo(result.text.toString())

        return true
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            // Unlike the toolbar back, this leaves without clearing the layout.
            ViewIds.iv_back -> navigateBack()
            ViewIds.tv_scan_input_code -> navi.navigateToPath("/app/ui/other/voucher/main/InputVoucherCodeActivity")
        }
    }

    private fun resetScanView() {
        // Removes previewView and the other views from the layout before the screen is popped.
        rootLayout.removeAllViews()

        navi.popCurrent()
    }

    private fun onCameraPermissionResult(allow: Boolean) {

        // On denial nothing starts and the screen stays without a preview.
        if (allow) {
            startScanning()
        }
    }

    private fun startScanning() {
        val scanner = CameraScanner(this, previewView)
        cameraScanner = scanner

        // The chain stops at the first null, so a null from setConfig skips both the listener and
        // start.
        scanner.setConfig(cameraConfig)
            ?.setScannerResultListener(this)
            ?.start()
    }

    private fun processFetchVoucherSuccess(voucherInfoDetailBean: VoucherInfoDetailBean?) {

        // Null arrives when the request errors, so the scanner is restarted for another try.
        if (voucherInfoDetailBean == null) {
            cameraScanner?.start()
            return
        }

        if (voucherInfoDetailBean.isLogicOk()) {

            val path = "/app/ui/other/voucher/main/VoucherConsumeDetailActivity"

            navi.navigateTo(path,
                VoucherConsumeDetailViewParams(
                    voucherInfoDetailBean,
                    "qr_scan",
                )
            )
        } else {
            // A logic failure also resumes scanning instead of navigating.
            cameraScanner?.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning from the detail or list screen tracks the view
        // again.
        trackQrVerificationView()
    }
    
    private fun trackQrVerificationView() {
        try {
            // "direct" is used when the caller passed no source extra.
            val source = intent?.getStringExtra("key_qr_verification_source") 
                ?: "direct"
            
            SensorsTracker.getInstance().track2("qr_verification_view") { properties ->
                properties.put("page_name", "qr_verification")
                properties.put("source", source)
            }
        } catch (e: Exception) {
            // A tracking failure is only printed and does not affect the screen.
            e.printStackTrace()
        }
    }

    companion object
}
