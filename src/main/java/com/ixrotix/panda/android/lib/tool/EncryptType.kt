package com.ixrotix.panda.android.lib.tool

// 常见的加密方式使用了MD5和SHA-256
enum class EncryptType(val type: String) {
    // MD5是一种较为广泛使用的哈希函数，可以将任意长度的数据转换为一个128位的哈希值
    ENC_TYPE_MD5("MD5"),

    //SHA-256则是一族加密算法中较为安全的一种，其生成的哈希值长度为256位，通常比MD5更加安全
    ENC_TYPE_SHA256("SHA-256")
}
