/*
 * Adds an Authorization header to each outgoing request, asking the provider for a fresh value on
 * every call.
 */
package app.network.interceptors

import com.syletia.comms.notificationhub.core.AuthorizationHeaderProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(
    private val authorizationHeaderProvider: AuthorizationHeaderProvider,
    private val onAuthorizationHeaderError: (Throwable) -> Unit
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runCatching also traps throwables that are not Exceptions, so any provider failure
        // reaches the callback before the request is sent.
        val authorizationHeaderResult = runCatching { authorizationHeaderProvider.getAuthorizationHeader() }
        authorizationHeaderResult.exceptionOrNull()
            ?.let {
                onAuthorizationHeaderError(it)
                // Wrapping the failure in IOException makes it reach callers as an ordinary
                // network error; the request is never sent.
                throw IOException(it)
            }

        // getOrThrow cannot throw here because a failed result has already left the method;
        // header() replaces any existing Authorization value.
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", authorizationHeaderResult.getOrThrow())
                .build()
        )
    }
}
