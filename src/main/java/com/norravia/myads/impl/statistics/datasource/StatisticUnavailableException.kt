/*
 * Signals that statistics are unavailable and keeps the query failure as cause.
 */
package com.norravia.myads.impl.statistics.datasource

sealed class StatisticUnavailableException : Exception() {
    class StatisticUnavailableError(override val cause: Throwable) : StatisticUnavailableException()
}
