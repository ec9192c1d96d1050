/*
 * Builds a copy of an OkHttp client with any LaquesisInterceptor removed from its application
 * interceptors, leaving the original client unchanged.
 */
package app.intent

import com.syletia.laquesis.main.LaquesisInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient

fun OkHttpClient.removeLaquesisInterceptor(): OkHttpClient {
    return this.newBuilder().apply {
        val predicate = ::isLaquesisInterceptor
        interceptors().removeIf(predicate)
    }.build()
}

private fun isLaquesisInterceptor(
    interceptor: Interceptor,
): Boolean {
    return interceptor is LaquesisInterceptor
}
