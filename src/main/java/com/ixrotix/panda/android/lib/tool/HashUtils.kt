/*
 * Hashes a UTF-8 string with MD5 or SHA-256 through MessageDigest and returns the digest as
 * lowercase hex.
 */
package com.ixrotix.panda.android.lib.tool

import java.security.MessageDigest

object HashUtils {

    // 将字节数组转为16进制字符串
    // 根据MD5/SHA256加密后得到的哈希值是一串16进制数，因此需要将其转换成16进制字符串
    fun toHexString2(b: ByteArray): String {
        val sb = StringBuilder()
        // 对哈希值进行遍历，将每个字节转换成对应的16进制字符串
        for (i in b.indices) {
            // Masking with 0xFF drops sign extension, so byte -1 gives "ff" and not "ffffffff"; a
            // one-digit result such as "a" for 10 is padded to "0a".
            val hex = Integer.toHexString(b[i].toInt() and 0xFF)
            if (hex.length == 1) {
                sb.append("0")
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    fun digest(input: String?, type: EncryptType): String {
        // Null or empty input gives an empty string, not the hash of an empty message.
        if (input.isNullOrEmpty()) {
            return ""
        }
        return try {
            // 初始化MessageDigest对象为指定加密方式
            val encryptType = if (type.type.isNotEmpty()) {
                type
            } else {
                EncryptType.ENC_TYPE_SHA256
            }
            // MD5 yields 16 bytes (32 hex characters) and SHA-256 yields 32 bytes (64 characters).
            val md = MessageDigest.getInstance(encryptType.type)
            // 调用update方法，将待加密字符串转为字节，更新到MessageDigest对象中
            md.update(input.toByteArray(Charsets.UTF_8))
            // 调用digest()方法开始计算哈希值，并返回一个字节数组
            val bytes = md.digest()
            // 调用toHexString2方法将字节数组转为16进制字符串，并返回结果
            toHexString2(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
