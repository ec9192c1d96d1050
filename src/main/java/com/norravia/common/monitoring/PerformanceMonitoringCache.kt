package com.norravia.common.monitoring

/**
 * Hands out one performance monitor per trace name, so that start() and a later stop() of the
 * same name reach the same trace.
 */
interface PerformanceMonitoringCache {
    fun get(name: String, category: PerformanceMonitoringCategory): PerformanceMonitoring
}

/** The same cache under the name some view models give it. */
typealias PerformanceMonitoring2 = PerformanceMonitoringCache

/** Keeps each monitor that [create] makes by its name, for the life of the cache. */
class PerformanceMonitoringCacheImpl(
    private val create: (name: String, category: PerformanceMonitoringCategory) -> PerformanceMonitoring,
) : PerformanceMonitoringCache {
    private val monitors = HashMap<String, PerformanceMonitoring>()

    @Synchronized
    override fun get(name: String, category: PerformanceMonitoringCategory): PerformanceMonitoring =
        monitors.getOrPut(name) { create(name, category) }
}
