package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Rewrites successful responses with status 204 or 205 to status 200:
 *   * If the body has a known length, only the response code is replaced
 *   * If the length is unknown, an empty text/plain body is set as well
 */
object EmptyBodyInterceptor {

    val interceptor: Interceptor = Interceptor { chain ->
        handleEmptyBody(chain)
    }

    private fun handleEmptyBody(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Only 204 and 205 are rewritten; other successful codes pass through unchanged.
        return if (response.isSuccessful && (response.code in 204..205)) {
            // A missing body is treated like an unknown length, so it gets an empty body below.
            val contentLengthHeader = response.body?.contentLength() ?: -1L

            if (contentLengthHeader >= 0) {
                // A known length indicates there is a body
                response.newBuilder()
                    .code(200)
                    .build()
            } else {
                // Unknown length: replace with an empty body
                val emptyBody = "".toResponseBody("text/plain".toMediaType())
                // Swapping in a zero-length body lets converters read an empty body where a 204
                // with no body would fail.
                response.body?.close()
                response.newBuilder()
                    .code(200)
                    .body(emptyBody)
                    .build()
            }
        } else {
            response
        }
    }
}
