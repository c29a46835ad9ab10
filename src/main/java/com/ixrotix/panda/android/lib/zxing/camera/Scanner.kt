/*
 * A single-method interface for anything that begins scanning when started.
 */
package com.ixrotix.panda.android.lib.zxing.camera

/**
 * 扫描器接口
 */
fun interface Scanner {

    fun start()

}
