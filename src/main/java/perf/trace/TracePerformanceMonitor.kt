/*
 * Wraps one Firebase trace and tracks its state from NEW to STARTED to STOPPED while passing start
 * and stop on to the trace.
 */
package perf.trace

import com.google.firebase.perf.metrics.Trace
import com.norravia.common.monitoring.PerformanceMonitoring
import com.norravia.common.monitoring.PerformanceMonitoring.State
import com.norravia.common.monitoring.PerformanceMonitoring.State.NEW
import com.norravia.common.monitoring.PerformanceMonitoring.State.STARTED
import com.norravia.common.monitoring.PerformanceMonitoring.State.STOPPED

/**
 * Simple implementation of method performance monitoring.
 * */
class TracePerformanceMonitor(
    traceCreator: () -> Trace
) : PerformanceMonitoring {

    /**
     * The creator runs during construction, so the trace exists as soon as the monitor does.
     */
    private val trace: Trace = traceCreator()

    override var state: State = NEW
        private set

    /**
     * Synchronized on the instance, so one thread's state change and trace call do not interleave
     * with another thread's.
     */
    @Synchronized
    override fun start() {
        when (state) {
            NEW -> state = STARTED
            else -> {
            }
        }
        trace.start()
    }

    @Synchronized
    override fun stop() {
        when (state) {
            STARTED -> state = STOPPED
            else -> {
            }
        }
        trace.stop()
    }
}
