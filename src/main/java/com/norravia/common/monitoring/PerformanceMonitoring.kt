package com.norravia.common.monitoring

/** One timed trace of the app's performance monitoring: started once, then stopped once. */
interface PerformanceMonitoring {
    val state: State

    fun start()

    fun stop()

    enum class State { NEW, STARTED, STOPPED }
}
