/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which Maven
 * Central doesn't serve: only the members the app calls. Traces time themselves locally and are
 * sent nowhere.
 */
package com.google.firebase.perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {

    var isPerformanceCollectionEnabled: Boolean = true

    fun newTrace(name: String): Trace = Trace(name)

    companion object {
        private val shared by lazy { FirebasePerformance() }

        @JvmStatic
        fun getInstance(): FirebasePerformance = shared
    }
}

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
