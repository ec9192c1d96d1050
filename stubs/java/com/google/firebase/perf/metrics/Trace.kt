/*
 * Stand-in for Firebase Performance Monitoring's Trace (firebase-perf), which Maven Central
 * doesn't serve: a named span of time, measured locally and sent nowhere.
 */
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    var startNanos: Long = 0L
        private set
    var durationNanos: Long = 0L
        private set

    fun start() {
        startNanos = System.nanoTime()
    }

    fun stop() {
        durationNanos = System.nanoTime() - startNanos
    }
}
