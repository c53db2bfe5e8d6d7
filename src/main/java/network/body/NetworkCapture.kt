package network.body

import app.events.GlobalEventDispatcher
import app.sdk.SdkState
import events.NetworkEvent
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Records the app's HTTP calls for the replay SDK while it runs: each call becomes a network event
 * with its request and response bodies (the response read through a peek, so the caller still gets it;
 * the peek stops at the 64000 bytes the capture keeps, so a large or streaming body is not read whole).
 */
object NetworkCapture : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        if (SdkState.instance != null) {
            val requestBody = request.body?.let { body -> Buffer().also { body.writeTo(it) }.readByteArray() }
            val responseBody = response.peekBody(64000L).bytes()
            val length = response.body?.contentLength()?.takeIf { it >= 0 }?.toInt()
            GlobalEventDispatcher.dispatch(
                NetworkEvent(
                    request.url.toString(), request.method, response.code, requestBody,
                    responseBody.takeIf { it.isNotEmpty() }, length, start, System.currentTimeMillis() - start,
                )
            )
        }
        return response
    }
}
