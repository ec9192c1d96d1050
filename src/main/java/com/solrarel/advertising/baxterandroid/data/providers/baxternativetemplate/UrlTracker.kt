/*
 * Sends a GET request to a tracking URL without waiting, through one shared OkHttpClient. The
 * request is queued with Firebase Performance's enqueue wrapper so it is monitored. The outcome is
 * only logged and nothing is returned to the caller.
 */
package com.solrarel.advertising.baxterandroid.data.providers.baxternativetemplate

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.solrarel.advertising.baxterandroid.common.BaxterLogger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object UrlTracker {
    private val client = OkHttpClient()

    fun track(url: String) {
        // A malformed URL makes Request.Builder.url throw; this is logged instead of reaching the
        // caller.
        try {
            val request = Request.Builder().url(url).build()
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), TrackCallback(url))
        } catch (e: Throwable) {
            BaxterLogger.logWarn("Cannot track URL: " + e.message)
        }
    }

    private class TrackCallback constructor(private val url: String) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            BaxterLogger.logError("Track failed: (" + url + ") / " + e.message)
        }

        override fun onResponse(call: Call, response: Response) {
            // use closes the response, which releases the connection. The status code is logged
            // for every response, including non-2xx ones.
            response.use {
                BaxterLogger.logError("Track URL [" + it.code + "] : " + url)
            }
        }
    }
}
