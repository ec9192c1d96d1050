package com.norravia.myads.impl.statistics.datasource

/** The two daily series the statistics screen charts. */
enum class StatisticType {
    Views,
    Messages,
}
