/*
 * Holds the state that camera-based scanners share: the camera provider future, a camera config
 * that defaults to DefaultCameraConfig, one hybrid decode analyzer and the result listener.
 * Subclasses read these in start(). The setters return the scanner, so calls can be chained before
 * start().
 */
package com.ixrotix.panda.android.lib.zxing.camera

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.common.util.concurrent.ListenableFuture
import com.ixrotix.panda.android.lib.zxing.analyzer.HybridDecodeAnalyzer
import com.ixrotix.panda.android.lib.zxing.analyzer.ImageAnalyzer
import com.ixrotix.panda.android.lib.zxing.camera.config.AbstractCameraConfig
import com.ixrotix.panda.android.lib.zxing.camera.config.DefaultCameraConfig
import decodeconfig.DecodeConfig
import scan.ScannerResultListener

abstract class BaseCameraScanner(previewView: PreviewView) : Scanner {
    protected var scannerResultListener: ScannerResultListener? = null
        private set

    /**
     * Created on first access, so the provider is only requested when a subclass starts or when
     * unbind() is called.
     */
    protected val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> by lazy {
        ProcessCameraProvider.getInstance(previewView.context)
    }
    protected var config: AbstractCameraConfig = DefaultCameraConfig(previewView.context); private set
    protected val analyzer : ImageAnalyzer = HybridDecodeAnalyzer(DecodeConfig())

    fun setConfig(config: AbstractCameraConfig): BaseCameraScanner {
        this.config = config
        return this
    }

    fun setScannerResultListener(scannerResultListener: ScannerResultListener): Scanner {
        this.scannerResultListener = scannerResultListener
        return this
    }

    fun unbind(){
        // get() blocks the calling thread until the provider future completes.
        cameraProviderFuture.get().unbindAll()
    }
}
