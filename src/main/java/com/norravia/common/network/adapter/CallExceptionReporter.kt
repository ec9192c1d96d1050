/*
 * Decides whether a failed call's exception goes to the bug tracker. Interrupted-IO failures,
 * which include timeouts, are skipped for requests whose URL contains the suggestion-index or
 * ads-total paths. Every other exception is reported.
 */
package com.norravia.common.network.adapter

import com.norravia.common.util.BugTracker
import retrofit2.Call
import java.io.InterruptedIOException

/**
 * Exception reporter for already done [Call] responses.
 */
class CallExceptionReporter(
    private val exception: Exception,
    private val call: Call<*>,
    private val bugTracker: BugTracker
) {
    companion object {
        private const val SUGGEST_INDEX_URL = "suggest/index"
        private const val ADS_TOTAL_URL = "ads/total"
    }

    private fun shouldReport(): Boolean {
        return if (exception is InterruptedIOException) {
            val requestUrl = call.request().url.toString()
            // For example, a timeout on a URL containing ads/total gives false and is not
            // reported, while a timeout on any other path gives true.
            requestUrl.isEmpty() || (!requestUrl.contains(SUGGEST_INDEX_URL) && !requestUrl.contains(
                ADS_TOTAL_URL
            ))
        } else {
            true
        }
    }

    fun report() {
        if (shouldReport()) {
            bugTracker.report(exception)
        }
    }
}
