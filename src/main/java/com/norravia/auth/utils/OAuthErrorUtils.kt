/*
 * Tells whether an exception is an OAuth error response carrying one of the given error codes, and
 * reports anything it can't read that way to the bug tracker.
 */
package com.norravia.auth.utils

import com.norravia.auth.data.AuthTokenError
import com.norravia.common.util.BugTracker
import errors.JsonErrorParser
import retrofit2.HttpException

class OAuthErrorUtils(private val bugTracker: BugTracker) {

    private val errorStatusCodes = intArrayOf(401, 400)

    fun isErrorOfCauseType(exception: Exception, vararg causeType: String): Boolean {
        return parseAuthTokenError(exception, errorStatusCodes)?.let { authTokenError ->
            causeType.contains(authTokenError.error)
        } ?: false
    }

    /**
     * Only HttpExceptions with status 400 or 401 are parsed; a 500 or an IOException, for example,
     * is recorded and yields null, so isErrorOfCauseType returns false.
     */
    private fun parseAuthTokenError(exception: Exception, statusCodes: IntArray): AuthTokenError? {
        return (exception as? HttpException)?.takeIf { it.code() in statusCodes }?.let {
            JsonErrorParser.parseErrorBody(it, AuthTokenError.serializer())
        } ?: run {
            // Anything that can't be read as an OAuth error is reported to the bug tracker
            OAuthErrorUtilsException(exception).also { bugTracker.recordException(it) }
            null
        }
    }

    private class OAuthErrorUtilsException(cause: Throwable) : Exception(cause)
}
