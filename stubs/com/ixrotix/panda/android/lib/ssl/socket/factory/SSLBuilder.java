// Stand-in for the maker's TLS helper (com.ixrotix.panda.android.lib.ssl.socket.factory), which is
// not served: builds the client-certificate TLS setup from plain material with the JDK's own
// classes. a: the client certificate, b: its PKCS#8 private key, c: the CA certificate to trust
// (empty: the system's trust); each base64 DER or PEM. Without a certificate and key it gives null
// and the caller keeps its default TLS.
package com.ixrotix.panda.android.lib.ssl.socket.factory;

import android.util.Base64;
import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLBuilder {

    private static final char[] NO_PASSWORD = new char[0];

    /** Socket factory presenting the client certificate, with its trust manager; null without material. */
    public Pair<SSLSocketFactory, X509TrustManager> cc(String a, String b, String c) {
        Pair<PrivateKey, X509Certificate[]> client = cpcc(a, b, c);
        if (client == null) return null;
        try {
            KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
            keys.load(null, null);
            keys.setKeyEntry("client", client.first, NO_PASSWORD, client.second);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, NO_PASSWORD);

            KeyStore trusted = null;
            if (c != null && !c.isEmpty()) {
                trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                trusted.load(null, null);
                trusted.setCertificateEntry("ca", certificate(c));
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            X509TrustManager trustManager = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) trustManager = (X509TrustManager) tm;
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), new TrustManager[]{trustManager}, null);
            return Pair.create(context.getSocketFactory(), trustManager);
        } catch (Exception e) {
            return null;
        }
    }

    /** The client's private key and certificate chain (for a WebView's client-certificate request); null without material. */
    public Pair<PrivateKey, X509Certificate[]> cpcc(String a, String b, String c) {
        if (a == null || a.isEmpty() || b == null || b.isEmpty()) return null;
        try {
            X509Certificate cert = certificate(a);
            PrivateKey key = KeyFactory.getInstance(cert.getPublicKey().getAlgorithm())
                .generatePrivate(new PKCS8EncodedKeySpec(der(b)));
            return Pair.create(key, new X509Certificate[]{cert});
        } catch (Exception e) {
            return null;
        }
    }

    private static X509Certificate certificate(String text) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(der(text)));
    }

    /** base64 DER, or PEM with its BEGIN/END lines. */
    private static byte[] der(String text) {
        return Base64.decode(text.replaceAll("-----[A-Z ]+-----", ""), Base64.DEFAULT);
    }
}
