package com.syletia.comms.notificationhub.core.network.authenticator

import com.syletia.comms.notificationhub.core.AuthorizationHeaderProvider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

// Answers authentication challenges by retrying the request with a fresh Authorization header.
class NotificationHubAuthenticator(
    private val authorizationHeaderProvider: AuthorizationHeaderProvider,
    private val onAuthenticationError: (error: Throwable) -> Unit,
) : Authenticator {
    /**
     * Returns null to stop retrying, and every failure, including from the header provider, is
     * passed to onAuthenticationError.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return try {
            checkRetryCount(response)
            checkAllowedHost(response)
            // Removes the old header first, so the retry carries exactly one Authorization value.
            response.request.newBuilder().removeHeader("Authorization")
                .addHeader(
                    "Authorization",
                    authorizationHeaderProvider.getAuthorizationHeader(),
                ) // A failure here is reported through onAuthenticationError
                .build()
        } catch (error: Throwable) {
            onAuthenticationError(error)
            null
        }
    }

    private fun checkAllowedHost(response: Response) {
        val url = response.request.url
        val hostname = url.host
        // Allowed entries are base URLs, so compare them with the request's scheme and host
        if (!allowedHosts.contains("${url.scheme}://$hostname"))
            throw NotAllowedHost(hostname)
    }

    private fun checkRetryCount(response: Response) {
        // The count includes this response, so a fourth challenge in one chain stops retrying:
        // three retries at most.
        if (response.retryCount() >= 4)
            throw MaxAuthRetriesReachedException(response.request.url.host)
    }

    // Counts this response together with all of its prior responses.
    private fun Response.retryCount(): Int {
        // Walks priorResponse links back to the first response; a first challenge gives 1.
        return generateSequence(this) { it.priorResponse }.count()
    }

    companion object {
        private val allowedHosts = listOf(
            // The stand-in server that NotificationHubServiceImpl's base URLs point at.
            "http://127.0.0.1",
        )
    }

    class MaxAuthRetriesReachedException(hostname: String) :
        Exception("Maximum authorization retries (4) reached: $hostname")

    class NotAllowedHost(host: String) :
        Exception("Host '$host' is not in the Notification Hub allowed hosts list")
}
