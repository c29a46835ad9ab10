package security

import com.ixrotix.panda.android.lib.tool.EncryptType
import com.ixrotix.panda.android.lib.tool.HashUtils

/**
 * Passwords go to the server as their MD5, in lowercase hex; an empty password stays empty.
 */
object PasswordCipher {

    @JvmStatic
    fun encrypt(password: String?): String = HashUtils.digest(password, EncryptType.ENC_TYPE_MD5)
}
