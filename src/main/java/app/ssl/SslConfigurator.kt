/*
 * Builds an SSL socket factory and trust manager pair from MerchantAbcConfig.model and installs
 * the pair on an OkHttp client builder. configureClient chooses between two field sets of the
 * model based on TalneBexChecker's vipEnabled flag. The second and third fields of each set go
 * through decodeValue before they reach SSLBuilder. When the build returns null, the builder keeps
 * its existing SSL setup.
 */
package app.ssl

import android.util.Pair
import app.config.MerchantAbcConfig
import com.ixrotix.panda.android.lib.s.SBuilder
import com.ixrotix.panda.android.lib.ssl.socket.factory.SSLBuilder
import com.ixrotix.panda.android.lib.tool.StringUtils
import okhttp3.OkHttpClient
import talnebex.TalneBexChecker
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

open class SslConfigurator {

    companion object {
    }

    private fun createDefaultSslFactory(): Pair<SSLSocketFactory, X509TrustManager>? {
        val sslFactory = SSLBuilder();
        val model = MerchantAbcConfig.model
        return sslFactory.cc(
            model.ha?:"",
            decodeValue(model.hb),
            decodeValue(model.hc)
        )
    }


    /**
     * Null or empty input returns an empty string without creating an SBuilder. Otherwise the
     * result is whatever string the callback holds when c returns, and it stays empty if the
     * callback has not run by then.
     */
    private fun decodeValue(value: String?): String {
        if (StringUtils.isEmpty(value)) return ""
        var result = ""
        val sBuilder = SBuilder()
        sBuilder.c(value) { aesKey ->
            result = aesKey
        }
        return result
    }

    private fun createVhSslFactory(): Pair<SSLSocketFactory, X509TrustManager>? {
        val sslFactory = SSLBuilder();
        val model = MerchantAbcConfig.model
        return sslFactory.cc(
            model.vha?:"",
            decodeValue(model.vhb),
            decodeValue(model.vhc)
        )
    }

    protected fun configureClient(builder: OkHttpClient.Builder) {
        val checker = TalneBexChecker.instance
        val pair: Pair<SSLSocketFactory, X509TrustManager>?
        if (!checker.vipEnabled) {
            pair = createDefaultSslFactory()
        } else {
            pair = createVhSslFactory()
        }
        pair?.let {
            builder.sslSocketFactory(it.first, it.second)
        }
    }

}
