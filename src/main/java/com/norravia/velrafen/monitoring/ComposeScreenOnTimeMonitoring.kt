/*
 * Measures how long a screen stays in the foreground by starting a named screen-time monitor on
 * resume and stopping it on pause.
 */
package com.norravia.velrafen.monitoring

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import com.norravia.common.monitoring.PerformanceMonitoringCache
import com.norravia.common.monitoring.PerformanceMonitoringCategory
import com.norravia.design.utils.LifecycleEvent

class ComposeScreenOnTimeMonitoring(
    private val namePrefix: String,
    private val performanceMonitoringCache: PerformanceMonitoringCache,
) {

    /**
     * The name is the prefix plus "_screen_time", so "home" gives "home_screen_time". The cache is
     * looked up afresh for each start and stop.
     */
    fun createPerformanceMonitoring() = performanceMonitoringCache.get(
        name = "${namePrefix}_screen_time",
        category = PerformanceMonitoringCategory.ScreenTime
    )

    @Composable
    fun monitor() {
        LifecycleEvent { event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> createPerformanceMonitoring().start()
                // Every other lifecycle event is ignored, so only resume and pause drive the
                // monitor.
                Lifecycle.Event.ON_PAUSE -> createPerformanceMonitoring().stop()
                else -> {
                }
            }
        }
    }
}
