package scan

import com.google.zxing.Result

/**
 * Told of each code the scanner reads. Returning true from onResult lets scanning go on; false
 * keeps it paused.
 */
interface ScannerResultListener {
    fun onResult(result: Result): Boolean

    fun onEmptyResult()
}
