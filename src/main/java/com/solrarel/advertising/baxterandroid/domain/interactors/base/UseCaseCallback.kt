/*
 * Receives use-case results and sorts failures: IOExceptions go to onNetworkError and every other
 * throwable goes to onUnknownError, and both do nothing unless overridden.
 */
package com.solrarel.advertising.baxterandroid.domain.interactors.base

import java.io.IOException

abstract class UseCaseCallback {
    abstract fun onSuccess(data: Any?)
    open fun onUnknownError(unknownException: Throwable) {}
    open fun onNetworkError(networkException: IOException) {}

    fun handleException(exception: Throwable) {
        when (exception) {
            is IOException -> onNetworkError(exception)
            else -> onUnknownError(exception)
        }
    }
}
