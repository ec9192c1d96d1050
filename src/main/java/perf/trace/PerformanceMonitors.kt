/*
 * Creates performance monitors backed by Firebase Performance traces named after a method and a
 * feature, and JvmName exposes them to Java as PerformanceMonitors.
 */
@file:JvmName("PerformanceMonitors")

package perf.trace

import app.monitoring.PerformanceMonitoringFactory
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import com.norravia.common.monitoring.PerformanceMonitoring

val factory = PerformanceMonitoringFactory { methodName, feature ->
    createPerformanceMonitoring(methodName, feature)
}

fun createPerformanceMonitoring(name: String, category: String): PerformanceMonitoring =
    TracePerformanceMonitor { createTrace(name, category) }

/**
 * The two names are joined with a semicolon, so method load and feature search give the trace name
 * load;search.
 */
private fun createTrace(methodName: String, featureName: String): Trace =
    Firebase.performance.newTrace("$methodName;$featureName")
