package jobad.network.interceptors

import app.jobs.config.JobsApiConfig
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.network.UserAgentProvider
import core.util.UserSession
import network.jobad.headers.JobAdHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the jobs API's headers (JobAdHeaders: tokens or ANONYMOUS, locale, user agent) on every
 * request, from the current credentials (written from JobAdNetworkModule.provideApiHeadersInterceptor).
 */
class ApiHeadersInterceptor(
    private val credentialsExchange: CredentialsExchange,
    jobAdConfig: JobsApiConfig,
    userAgentProvider: UserAgentProvider,
    userSession: UserSession,
) : Interceptor {
    private val headers = JobAdHeaders(jobAdConfig, userAgentProvider, userSession)

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((name, value) in headers.authHeaders(credentialsExchange.currentCredentials())) builder.header(name, value)
        return chain.proceed(builder.build())
    }
}
