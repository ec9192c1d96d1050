package interceptors

import authorizer.MissingCredentialsResponse
import authorizer.RequestAuthorizer
import com.norravia.common.network.authorizer.exception.MissingAuthorizationCredentialsException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON and authorizes the call: the authorizer adds the Authorization header; when the
 * call needs credentials that cannot be had, it is answered without going to the network.
 */
class AcceptAuthorizationInterceptor(private val requestAuthorizer: RequestAuthorizer) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("Accept", "application/json").build()
        val authorized = try {
            requestAuthorizer.authorize(request)
        } catch (e: MissingAuthorizationCredentialsException) {
            return MissingCredentialsResponse.create(request)
        }
        return chain.proceed(authorized)
    }
}
