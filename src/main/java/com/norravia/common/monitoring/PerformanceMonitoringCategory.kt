package com.norravia.common.monitoring

/** What a performance trace measures: the first load of a screen's data, or time on a screen. */
enum class PerformanceMonitoringCategory(val traceSuffix: String) {
    InitLoad("init_load"),
    ScreenTime("screen_time"),
}
