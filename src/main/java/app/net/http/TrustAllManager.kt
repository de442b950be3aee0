/*
 * Validates client and server certificate chains through the platform's default X509 trust
 * manager, while reporting no accepted issuers of its own.
 */
package app.net.http

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class TrustAllManager : X509TrustManager {
  private val platformTrustManager: X509TrustManager =
    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
      // A null KeyStore makes the factory use the system's default trust anchors.
      init(null as KeyStore?)
      // Construction fails with NoSuchElementException if no X509TrustManager is returned.
      trustManagers.filterIsInstance<X509TrustManager>().first()
    }

  @Throws(CertificateException::class)
  override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
    platformTrustManager.checkClientTrusted(chain, authType)
  }

  @Throws(CertificateException::class)
  override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
    platformTrustManager.checkServerTrusted(chain, authType)
  }

  override fun getAcceptedIssuers(): Array<X509Certificate> {
    // Returns an empty issuer list, while the chain checks above still rely on the platform
    // manager.
    return arrayOf()
  }
}
