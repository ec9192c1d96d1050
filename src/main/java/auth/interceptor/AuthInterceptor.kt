/*
 * Adds the Authorization, User-Agent and olx-locale headers to each outgoing request and then
 * passes it down the OkHttp chain. The Authorization value comes from CredentialsManager and
 * CredentialsExchange.
 */
package auth.interceptor

import config.CandidateProfileConfig
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.auth.CredentialsManager
import com.norravia.common.network.UserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(
    private val credentialsManager: CredentialsManager,
    private val credentialsExchange: CredentialsExchange,
    private val candidateProfileConfig: CandidateProfileConfig,
    private val userAgentProvider: UserAgentProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the access token from credentialsManager decides the branch. When it is null, the
        // literal ANONYMOUS is sent. Otherwise the exchanged tokens and the user agent are joined
        // by commas, with an empty third field.
        val bearer = if (credentialsManager.getCredentials().accessToken == null) {
            "ANONYMOUS"
        } else {
            credentialsExchange.getCredentials().run {
                "$accessToken,$refreshToken,,${userAgentProvider.userAgent()}"
            }
        }

        val newRequestBuilder = chain.request().newBuilder()
            .header("Authorization", bearer)
            .header("User-Agent", userAgentProvider.userAgent())
            .header("olx-locale", candidateProfileConfig.getLocaleTag())

        return chain.proceed(newRequestBuilder.build())
    }
}
