/*
 * Keeps one certificate string per account name in a settings store, using the account names as
 * the stored keys, and an unknown or null account reads back as an empty string.
 */
package app.login2

import app.context.AppContext
import store.SettingsStore

class CertificateHelper : SettingsStore(AppContext.getContext(), "certificateHelper", 0) {

    val accountList: List<String>
        get() = getStorage().getAll().keys.toList()

    fun getCertificate(account: String?): String {
        return account?.run { getString(this, "")!! } ?: ""
    }

    fun saveCertificate(account: String, certificate: String?) {
        putString(account, certificate ?: "").save()
    }
}
