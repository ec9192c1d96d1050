/*
 * Removes the Is-Authorizable marker from every request. When the marker's value is exactly false,
 * it also drops the Authorization header, which lets a single request opt out of auth.
 */
package network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizableHeaderInterceptor :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val shouldDropAuth = request.headers[AUTHORIZABLE_HEADER] == "false"

        val newRequest = request.newBuilder().removeHeader(AUTHORIZABLE_HEADER).apply {
            if (shouldDropAuth) removeHeader("Authorization")
        }.build()

        return chain.proceed(newRequest)
    }

    companion object {
        private const val AUTHORIZABLE_HEADER = "Is-Authorizable"
    }
}
