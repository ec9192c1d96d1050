/*
 * Stamps every request with the X-Site-Code value fixed at construction, replacing any earlier
 * value of that header.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class SiteCodeInterceptor(
    private val siteCodeHeader: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("X-Site-Code", siteCodeHeader)
                .build()
        )
    }
}
