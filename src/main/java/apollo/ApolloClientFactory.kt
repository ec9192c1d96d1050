package apollo

import com.norravia.common.auth.AuthInfoProvider
import interceptors.UserAgentInterceptor
import network.interceptors.AuthHeaderInterceptor
import okhttp3.OkHttpClient

/**
 * Builds the HTTP client of the app's GraphQL calls: the app's default headers on its own hosts,
 * then the user agent. Each call to create() builds a new client.
 */
class ApolloClientFactory(
    private val authManager: AuthInfoProvider,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val authenticatedHosts: List<String>,
    private val acceptLangProvider: () -> String,
) {
    fun create(): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor(authManager, authenticatedHosts.map(Regex::fromLiteral), acceptLangProvider))
            .addInterceptor(userAgentInterceptor)
            .build()
}
