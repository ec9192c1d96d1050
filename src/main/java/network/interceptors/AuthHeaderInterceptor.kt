/*
 * Adds fixed client headers to requests: device id, version, platform, language and an experiment
 * flag. The block that adds them is passed, with the authenticated host patterns, to
 * interceptByHost.
 */
package network.interceptors

import com.norravia.common.auth.AuthInfoProvider
import com.norravia.common.network.interceptByHost
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor(
    private val anonymousAuthManager: AuthInfoProvider,
    private val authenticatedHosts: List<Regex>,
    private val languageProvider: () -> String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().interceptByHost(authenticatedHosts) { addDefaultHeaders(this) })

    /**
     * Adds the common headers to a request.
     *
     * @param request Request to add common headers to.
     */
    private fun addDefaultHeaders(request: Request): Request =
        request.newBuilder().url(request.url.newBuilder().build()).apply {
            // addHeader appends, so a header of the same name already on the request remains
            // alongside this one. The URL is rebuilt unchanged, and the language is read afresh on
            // each request.
            addHeader("X-Device-Id", anonymousAuthManager.deviceId)
            addHeader("Version", "v1.20")
            addHeader("X-Platform-Type", "android")
            addHeader("Accept-Language", languageProvider())
            addHeader("X-Experiment-SortingByRelevance", "2")
        }.build()

    companion object
}
