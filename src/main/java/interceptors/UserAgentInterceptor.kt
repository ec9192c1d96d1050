package interceptors

import com.norravia.common.network.UserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response

/** Names the app and its version (UserAgentProvider's full user agent) on every call. */
class UserAgentInterceptor(private val userAgentProvider: UserAgentProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgentProvider.fullUserAgent()).build())
}
