/*
 * Binds a CameraX preview and image analysis to an activity's lifecycle and turns decoded frames
 * into listener callbacks. Frames are decoded on a single background thread. Non-null results are
 * posted to a LiveData, so the listener runs on the main thread while the activity is active. The
 * handlingResult flag stops decoding once a non-empty result is delivered, and decoding resumes
 * only when the listener returns true. ON_DESTROY triggers release().
 */
package com.ixrotix.panda.android.lib.zxing.camera

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.zxing.Result
import java.util.concurrent.Executors
import scan.Decoder

class CameraScanner private constructor(
    private val previewView: PreviewView,
) : BaseCameraScanner(previewView) {

    /**
     * This is the only public constructor. lifecycleOwner must be assigned before
     * observeLifecycle() reads it.
     */
    constructor(activity: FragmentActivity, previewView: PreviewView) : this(previewView) {
        lifecycleOwner = activity
        observeLifecycle()
    }

    /**
     * Lazy, so the decoder uses whatever config setConfig() stored before the decoder is first
     * used.
     */
    private val decoderHolder by lazy { Decoder(previewView.context, config) }
    private var camera: Camera? = null
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private val resultLiveData = MutableLiveData<Result>()
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * The main-thread observer writes this flag and the analysis thread reads it, so it is
     * volatile.
     */
    @Volatile
    private var handlingResult: Boolean = false

    private fun handleResult(result: Result?) {
        // A null result means no code was found in the frame, and it is dropped.
        if (!handlingResult && result != null) {
            resultLiveData.postValue(result)
        }
    }

    private fun observeLifecycle() {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                release()
            }
        })
        resultLiveData.observe(lifecycleOwner) { rawResult: Result ->
            if (handlingResult) return@observe
            val result = rawResult.text
            // Empty or null text does not pause scanning. It only triggers onEmptyResult.
            if (result.isNullOrEmpty().not()) {
                // Set before the listener runs, so analysis stops decoding. It stays true unless
                // onResult returns true.
                handlingResult = true
                decoderHolder.onScanSuccess()
                if (scannerResultListener?.onResult(rawResult) == true) {
                    handlingResult = false
                }
            } else scannerResultListener?.onEmptyResult();
        }
    }

    override fun start() {
        cameraProviderFuture.addListener({
            val preview: Preview = config.createPreview(previewView)
            val selector: CameraSelector = config.createSelector()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val imageAnalysis: ImageAnalysis = config.createImageAnalysis(previewView)
            imageAnalysis.setAnalyzer(analysisExecutor) { image: ImageProxy ->
                if (!handlingResult) {
                    handleResult(analyzer.analyze(image))
                }
                // The frame must be closed on every path, or the analyzer receives no further
                // frames.
                image.close()
            }
            // Unbinding first means a repeated start() replaces the earlier use cases instead of
            // adding to them.
            cameraProviderFuture.get().unbindAll()
            // This runs on the main executor, where bindToLifecycle has to be called.
            camera = cameraProviderFuture.get().bindToLifecycle(lifecycleOwner, selector, preview, imageAnalysis)
        }, ContextCompat.getMainExecutor(previewView.context))
    }

    /**
     * Releases the decoder and the analysis thread. This is also called automatically on ON_DESTROY.
     */
    fun release() {
        decoderHolder.close()
        // shutdown() lets a running analysis finish but rejects new frames.
        analysisExecutor.shutdown()
    }

}
