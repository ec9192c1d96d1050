/*
 * Adds an Authorization header to outgoing OkHttp requests. authorize reads the public-endpoint
 * config and the anonymous-user flag, then decides from the host and endpoint whether credentials
 * are needed. It fetches them through credentialsExchange and returns one of three results: a
 * rebuilt request with the header, the original request, or a thrown
 * MissingAuthorizationCredentialsException. Fetch failures and missing credentials are logged to
 * the bug tracker.
 */
package app.auth2

import app.config.endpoints.PublicEndpointsConfig
import authorizer.RequestAuthorizer
import com.norravia.common.auth.Credentials
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.network.authorizer.exception.MissingAuthorizationCredentialsException
import com.norravia.common.network.isHybridGet
import com.norravia.common.network.isPublicEndpoint
import com.norravia.common.util.BugTracker
import tracking.TrackerSession
import okhttp3.HttpUrl
import okhttp3.Request

class CredentialsInterceptor(
    private val credentialsExchange: CredentialsExchange,
    private val authenticatedHosts: List<String>,
    private val isAnonymousUserEnabledProvider: TrackerSession<Boolean>,
    private val publicEndpointsConfigProvider: TrackerSession<PublicEndpointsConfig>,
    private val bugTrackerInterface: BugTracker
) : RequestAuthorizer {
    /**
     * The request passes unchanged for hosts outside authenticatedHosts and for public endpoints.
     * A non-public endpoint with no JWT passes only if it is a hybrid GET; otherwise this call
     * throws.
     */
    override fun authorize(request: Request): Request {
        val config = publicEndpointsConfigProvider.get()

        // With the anonymous user flag on, endpoint checks are skipped, and any fetched
        // header is used whether or not it is a JWT.
        val authToken: String? = if (!isAuthenticatedHost(request.url.host)) {
            null
        } else if (isAnonymousUserEnabledProvider.get()) {
            getAuthToken(request.url)
        } else if (hasInvalidCredentials(request, config)) {
            getValidToken(request.url) ?: resolveMissingCredentials(request, config)
        } else null

        // A null token returns the original request; otherwise header() replaces any existing
        // Authorization header.
        return authToken?.let {
            request.newBuilder().header("Authorization", it).build()
        } ?: request
    }

    private fun getAuthToken(url: HttpUrl): String? =
        fetchCredentials(url)?.authorizationHeader

    // Failures are reported to the bug tracker and treated as missing credentials
    private fun fetchCredentials(url: HttpUrl): Credentials? =
        runCatching { credentialsExchange.getCredentials() }
            .onFailure { bugTrackerInterface.log("Cannot fetch credentials for url: $url") }
            .getOrNull()

    private fun getValidToken(url: HttpUrl): String? =
        fetchCredentials(url)
            ?.takeIf { it.isAccessTokenJwt }
            ?.authorizationHeader

    /**
     * This is a substring match: a host matches if it contains any listed entry, and a null host
     * never matches.
     */
    private fun isAuthenticatedHost(host: String?): Boolean =
        host?.let { authenticatedHosts.any { host.contains(it) } } ?: false

    /**
     * True when isPublicEndpoint rejects the request under the configured public GET and POST
     * lists, so a token is required.
     */
    private fun hasInvalidCredentials(request: Request, config: PublicEndpointsConfig): Boolean =
        !request.isPublicEndpoint(config.publicGet, config.publicPost)

    private fun resolveMissingCredentials(request: Request, config: PublicEndpointsConfig): String? {
        val isHybridGet = request.isHybridGet(config.hybridGet)
        // Returning null here lets authorize send a hybrid GET unchanged instead of throwing.
        if (isHybridGet) return null
        val exception = MissingAuthorizationCredentialsException()
        val url = request.url
        val encodedPath = url.encodedPath
        val method = request.method
        bugTrackerInterface.log("Credentials missing for: $url, encodedPath: $encodedPath, method: $method")
        bugTrackerInterface.logException(exception)
        throw exception
    }
}
