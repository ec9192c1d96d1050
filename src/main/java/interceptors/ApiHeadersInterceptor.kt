package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** The headers every call of the app's REST services carries: JSON answers, from the Android app. */
object ApiHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().header("X-Platform-Type", "android")
        // A header the call sets itself (a file download, say) is kept.
        if (request.header("Accept") == null) builder.header("Accept", "application/json")
        return chain.proceed(builder.build())
    }
}
