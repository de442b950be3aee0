package app.net.http

import android.content.Context
import android.os.AsyncTask

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

/**
 * [JsonRequestTask] is a Json request asynchronous task.
 * @param context Context
 * @param callback This callback is invoked with the server response, or null if the request failed
 */
class JsonRequestTask(context: Context, private var callback: (response: String?) -> Unit) : AsyncTask<Any, Any, Any>() {

  //milliseconds
  private val timeoutMillis: Int = 5 * 60 * 1000

  /**
   * Wrapper for a [BufferedReader] that gets the response of the server
   * @param inputStream The connection to be read
   * @return The server response as a [String]
   */
  private fun readResponse(inputStream: BufferedInputStream): String {
    val reader: BufferedReader = BufferedReader(InputStreamReader(inputStream))
    val response: StringBuilder = StringBuilder()
    // Lines are joined with no separator, so line breaks in the body are dropped.
    reader.forEachLine {
      response.append(it)
    }
    return response.toString()
  }

  /**
   * Make the async request to the server
   * @param rawParams The params (method, url, json)
   * @return The server response, or null if the request failed
   */
  override fun doInBackground(vararg rawParams: Any?): Any? {
    // Expects exactly [method, url, body] as strings, and the body is read only for POST. Any
    // non-String argument makes this cast throw.
    val params: Array<String> = Array(rawParams.size) { rawParams[it] as String }
    var result: String? = null

    try {
      // Default platform trust managers and hostname verification are used
      val sc = SSLContext.getInstance("TLSv1.2")
      // Null key and trust managers select the platform defaults. Installing this factory changes
      // the default for every later HttpsURLConnection in the process, not just this one.
      sc.init(null, null, SecureRandom())
      HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // params[1] must be an absolute URL. A malformed one throws here, outside the try, so the
    // callback is never reached.
    val postUrl: URL = URL(params[1])
    val postConnection: HttpURLConnection = (FirebasePerfUrlConnection.instrument(postUrl.openConnection()) as HttpURLConnection)
    // 5 * 60 * 1000 = 300000 ms, applied separately to the connect and to each read.
    postConnection.readTimeout = timeoutMillis
    postConnection.connectTimeout = timeoutMillis
    postConnection.requestMethod = params[0]

    // Case-sensitive match, so "post" gets none of the JSON setup and sends no body.
    if (params[0] == "POST") {
      postConnection.apply {
        // Redirects are not followed, so a 3xx reply falls into the non-200 branch and yields
        // null.
        instanceFollowRedirects = false
        doOutput = true
        doInput = true
        useCaches = false
        setRequestProperty("Content-Type", "application/json")
        setRequestProperty("Accept", "application/json")
      }
    }

    try {
      /*
      * Adding json if its POST
      * */
      if (params[0] == "POST") {
        // The body is written as UTF-8 after connecting. Closing the writer flushes it before the
        // response code is read.
        postConnection.connect()
        val os: OutputStream = postConnection.outputStream
        val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
        writer.write(params[2])
        writer.flush()
        writer.close()
        os.close()
      }
      // Only 200 counts as success. Other 2xx codes such as 201 still return null.
      if (postConnection.responseCode == HttpsURLConnection.HTTP_OK) {
        val response = BufferedInputStream(postConnection.inputStream)
        result = readResponse(response)
      } else {
        println("ERROR ${postConnection.responseCode}")
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Runs on success, error and exception alike.
      postConnection.disconnect()
    }
    return result
  }

  /**
   * Process the response after the async execution
   * @param aResp The server response as an [Any] that need to be casted to [String]
   */
  override fun onPostExecute(aResp: Any?) {
    // Runs on the main thread. A null result means failure or a non-200 reply.
    val resp: String? = aResp as String?
    super.onPostExecute(resp)
    callback(resp)
  }
}
