/*
 * Loads an ad's statistics and paid features in parallel on the IO dispatcher and merges them into
 * AdStats. Views and messages become dated entries, and promotedDays holds the normalized day
 * timestamps on which a qualifying paid feature was active. Both loads run as async children
 * inside withContext. When either repository result is a failure, getOrThrow throws and the
 * exception propagates out of execute instead of producing Result.failure.
 */
package com.norravia.myads.impl.statistics

import app.myads.model.PaidFeature
import app.myads.model.Statistic
import com.norravia.myads.impl.statistics.datasource.AdStatisticsRepository
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AdStatisticsUseCase(
    private val repository: AdStatisticsRepository,
    private val dispatchers: AppCoroutineDispatchers,
    private val statisticsDateFormatter: DateHelper
) {

    /**
     * Only paid features whose indexType is one of these values count toward promotedDays; all
     * others are filtered out.
     */
    private val adSources = listOf(
        "bundle",
        "pushup", //push up
        "ad_homepage",
        "topads", //top ads
        "logo"
    )

    suspend fun execute(adId: String): Result<AdStats> =
        withContext(dispatchers.io) {
            val statsUseCase = async { repository.getStatistics(adId, 30) }
            val promotionDays = async {
                repository.getPaidFeatures(adId, 30)
                    .getOrThrow()
                    .filter {
                        it.indexType in adSources
                    }
                    .toDateSet()
                    .map {
                        RepositoryModule.normalizeTimestamp(it)
                    }
                    .toSet()
            }
            // Statistics are awaited first; the promotion job keeps running in parallel until it
            // is awaited inside the AdStats construction.
            val statistics = statsUseCase.await().getOrThrow()
            Result.success(
                AdStats(
                    views = statistics.views.toStatEntries(),
                    messages = statistics.messages.toStatEntries(),
                    promotedDays = promotionDays.await()
                )
            )
        }

    /**
     * Each feature's boughtAt and expiresAt are parsed, and a null stays null when passed to
     * listDaysBetween. The day lists from all features are flattened and de-duplicated, so
     * overlapping promotions count each day once.
     */
    private fun List<PaidFeature>.toDateSet() =
        flatMap {
            val boughtAt = it.boughtAt?.let {
                statisticsDateFormatter.parse(it)
            }
            val expiredAt = it.expiresAt?.let {
                statisticsDateFormatter.parse(it)
            }
            statisticsDateFormatter.listDaysBetween(boughtAt, expiredAt)
        }.toSet()

    /**
     * Entries whose date does not parse are dropped. Dates go through the same normalizeTimestamp
     * as promotion days, so both sets of values can be compared directly.
     */
    private fun List<Statistic>.toStatEntries() =
        mapNotNull {

            statisticsDateFormatter.parse(it.date)?.let { date ->
                AdStats.StatisticEntry(
                    date = RepositoryModule.normalizeTimestamp(date.time),
                    value = it.value
                )
            }
        }
}
