/*
 * Acts as an OkHttp Authenticator that retries a request with fresh credentials. When a response
 * asks for authentication, it first throws if the chain already holds four responses or the host
 * is outside allowedHosts. Otherwise it rebuilds the request with the current Authorization header
 * and Accept-Language value. Any throwable is reported to bugTracker. Every path that does not
 * return a rebuilt request returns null, which tells OkHttp to stop and hand the failed response
 * back.
 */
package com.norravia.auth.authenticator

import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.util.BugTracker
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class ExchangeAuthorization
internal constructor(
    private val credentials: CredentialsExchange,
    private val bugTracker: BugTracker,
    private val debug: Boolean,
    private val allowedHosts: List<String>,
    private val languageProvider: () -> String,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        try {
            checkRetryLimit(response)
            checkHostAllowed(response)

            val currentCredentials = credentials.getCredentials()
            // Without an access token no retry is made; with one but a null authorizationHeader,
            // the retry carries no Authorization header.
            if (currentCredentials.accessToken != null) {
                return response.request.newBuilder()
                    .removeHeader("Authorization")
                    .apply {
                        currentCredentials.authorizationHeader?.let {
                            header("Authorization", it)
                        }
                    }
                    .header("Accept-Language", languageProvider())
                    .build()
            }
        } catch (throwable: Throwable) {
            bugTracker.report(throwable)
        }

        return null
    }

    private fun checkHostAllowed(response: Response) {
        val requestHost = response.request.url.host
        if (requestHost !in allowedHosts) {
            if (debug) {
                // The hint is only built, it is not emitted anywhere
                val message =
                    "Access token not allowed for host '$requestHost', please add this host to com.norravia.config.authenticatedHosts() for debug, release and/or tracking builds."
            }
            // Thrown even in debug builds; the debug message above only changes a local value.
            throw NotAllowedHost(requestHost)
        }
    }

    private fun checkRetryLimit(response: Response) {
        // The count includes this response, so the first challenge counts 1 and the fourth chained
        // challenge (count 4) stops retrying.
        if (response.countPriorAuthRetries() >= 4) {
            throw MaxAuthRetriesReachedException(response.request.url.toString())
        }
    }

    // Walks priorResponse links back to the first response and counts every response on the way.
    private fun Response.countPriorAuthRetries(): Int = generateSequence(this) { it.priorResponse }
        .count()

    private class NotAllowedHost(host: String) :
        Exception("Host '$host' not allowed in the CountryConfig.allowedHosts list")

    class MaxAuthRetriesReachedException(hostname: String) :
        Exception("Maximum authorization retries reached: $hostname")

    companion object
}
