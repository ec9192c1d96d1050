package com.norravia.myads.impl.statistics.datasource

import app.myads.model.PaidFeature
import app.myads.model.Statistics

/*
 * The repository the statistics use case reads, with the members its implementation overrides
 * and its callers call (AdStatisticsRepository.java declares other, unimplemented names and
 * suspend results Kotlin can't read as Result, so it stays out of the build).
 */
interface AdStatisticsRepository {
    suspend fun getAdPageViewsFromSeparateGraphCall(adId: String): Result<Int>

    suspend fun getAdPageViews(adId: String): Result<Int>

    suspend fun getStatistics(adId: String, period: Int): Result<Statistics>

    suspend fun getPaidFeatures(adId: String, period: Int): Result<List<PaidFeature>>
}
