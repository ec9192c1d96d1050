package authorizer

import okhttp3.Request

/** Gives a request the authorization it needs before it is sent (see network.interceptors.AuthInterceptor). */
interface RequestAuthorizer {
    /**
     * Returns the request to send, with its Authorization header when one applies.
     *
     * @throws com.norravia.common.network.authorizer.exception.MissingAuthorizationCredentialsException
     * when the request needs credentials that cannot be had.
     */
    fun authorize(request: Request): Request
}
