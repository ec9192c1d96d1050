/*
 * Stand-in for Firebase Performance Monitoring's OkHttp wrapper (firebase-perf), which Maven
 * Central doesn't serve: runs the call as it is.
 */
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()

    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}
