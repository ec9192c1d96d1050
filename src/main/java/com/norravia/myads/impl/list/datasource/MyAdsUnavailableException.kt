/*
 * Failure type for ad listing that keeps the underlying query error as its cause.
 */
package com.norravia.myads.impl.list.datasource

sealed class MyAdsUnavailableException : Exception() {
    class MyAdsUnavailableError(override val cause: Throwable) : MyAdsUnavailableException()
}
