/*
 * Reads a whole stream into a string and writes a string to a stream; neither method closes the
 * stream, which stays with the caller.
 */
package com.ixrotix.panda.android.lib.tool

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream

object IoUtils {

    @Throws(IOException::class)
    fun readText(input: InputStream): String {
        val reader: BufferedReader = BufferedReader(InputStreamReader(input))
        val result = StringBuilder()
        var line: String? = null
        // Line breaks are dropped, so the lines a and b read back as ab.
        while (reader.readLine().also { line = it } != null) {
            result.append(line)
        }
        return result.toString()
    }

    @Throws(IOException::class)
    fun writeText(data: String?, output: OutputStream) {
        data?.let {
            output.write(data.toByteArray())
        }
    }
}
