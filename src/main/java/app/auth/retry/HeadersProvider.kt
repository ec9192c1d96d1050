package app.auth.retry

import com.norravia.common.auth.Credentials

/**
 * The headers an authorised request carries and when to retry it, as AuthRetryInterceptor asks
 * for them (written from it and from its implementer network.jobad.headers.JobAdHeaders).
 */
interface HeadersProvider {
    fun isAuthorizationAllowed(): Boolean

    fun retryConfig(): ApolloAuthRetryConfig

    fun authHeaders(credentials: Credentials): Map<String, String>
}
