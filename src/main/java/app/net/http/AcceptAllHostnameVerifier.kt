/*
 * Accepts a hostname only when the TLS session is still valid and the platform's default hostname
 * verifier also approves it.
 */
package app.net.http

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal class AcceptAllHostnameVerifier : HostnameVerifier {
  private val platformVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

  override fun verify(hostname: String, session: SSLSession): Boolean {
    // Short-circuits, so an invalidated session fails without consulting the platform verifier.
    return session.isValid && platformVerifier.verify(hostname, session)
  }
}
