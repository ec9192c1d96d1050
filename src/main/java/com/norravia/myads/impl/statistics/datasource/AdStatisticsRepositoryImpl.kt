/*
 * Fetches an ad's page views, statistics history and paid features through Apollo GraphQL services
 * and turns each response into a Result. Page views use one of two page-view services, while
 * statistics and paid features share the general service. Every query runs the same path: report a
 * transport failure through a tracking event, then walk the nullable response and fail with
 * IllegalStateException when the expected field is absent. Only getStatistics wraps transport
 * errors in StatisticUnavailableError, so callers can tell an unavailable query from missing data.
 */
package com.norravia.myads.impl.statistics.datasource

import app.myads.model.PaidFeature
import app.myads.model.Statistic
import app.myads.model.Statistics
import com.norravia.common.util.Tracker2
import com.norravia.myads.PageViewsQuery
import com.norravia.myads.PaidFeaturesQuery
import com.norravia.myads.StatsHistoryQuery
import com.norravia.myads.impl.network.ApolloService
import com.norravia.myads.impl.network.PageViewApolloAuthAnonService
import com.norravia.myads.impl.network.PageViewApolloService
import kotlin.coroutines.cancellation.CancellationException
import tracking.addDefaultParams

/**
 * Each query rethrows cancellation and catches every other Throwable, tracks it and returns it as
 * a failure, so callers otherwise only see a Result.
 */
class AdStatisticsRepositoryImpl(
    private val apolloService: ApolloService,
    private val pageViewApolloService: PageViewApolloService,
    private val pageViewApolloAuthAnonService: PageViewApolloAuthAnonService,
    private val tracker: Tracker2,
) : AdStatisticsRepository {

    /**
     * Same logic as getAdPageViews, but queries through the page-view service instead of the
     * auth/anon one.
     */
    override suspend fun getAdPageViewsFromSeparateGraphCall(adId: String): Result<Int> {
        val response = try {
            pageViewApolloService.query(com.norravia.myads.PageViewsQuery(adId))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            trackAdStatisticsQueryError(exception)

            return Result.failure(exception)
        }

        val data = response.data

        // A null anywhere in this chain falls through to the failure below, but a count of 0 still
        // succeeds.
        data?.b2c?.pageViews?.pageViews?.let {
            return Result.success(it)
        }

        return Result.failure(IllegalStateException("Failed to retrieve data"))
    }

    override suspend fun getAdPageViews(adId: String): Result<Int> {
        val response = try {
            pageViewApolloAuthAnonService.query(com.norravia.myads.PageViewsQuery(adId))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            trackAdStatisticsQueryError(exception)

            return Result.failure(exception)
        }

        val data = response.data

        data?.b2c?.pageViews?.pageViews?.let {
            return Result.success(it)
        }

        return Result.failure(IllegalStateException("Failed to retrieve data"))
    }

    override suspend fun getStatistics(adId: String, period: Int): Result<Statistics> {
        val response = try {
            apolloService.query(StatsHistoryQuery(adId, period))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            trackAdStatisticsQueryError(exception)

            return Result.failure(StatisticUnavailableException.StatisticUnavailableError(exception))
        }

        // An empty statistics list is not treated as missing; it yields Statistics with two empty
        // lists.
        val statHistory = response.data?.b2c?.statsHistory?.statistics?.toList()
            ?: return Result.failure(IllegalStateException("Missing data"))

        val pageViewStatistics = mutableListOf<Statistic>()
        val messageStatistics = mutableListOf<Statistic>()

        // Entries without a date are dropped from both lists, so the two lists stay aligned by
        // index. Null counts become 0.0: pageViews 12 with messages null gives 12.0 and 0.0.
        statHistory.forEach {
            it.date?.let { date ->
                pageViewStatistics.add(Statistic(date, it.pageViews?.toDouble() ?: 0.0))
                messageStatistics.add(Statistic(date, it.messages?.toDouble() ?: 0.0))
            }
        }

        return Result.success(Statistics(pageViewStatistics, messageStatistics))
    }

    override suspend fun getPaidFeatures(adId: String, period: Int): Result<List<PaidFeature>> {
        val response = try {
            apolloService.query(PaidFeaturesQuery(adId, period))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            trackAdStatisticsQueryError(exception)

            return Result.failure(exception)
        }

        // Each feature maps one-to-one onto PaidFeature in response order; an empty list succeeds.
        val paidFeatures = response.data?.b2c?.paidFeatures?.toList()
            ?: return Result.failure(IllegalStateException("Missing data"))

        return Result.success(
            paidFeatures.map {
                PaidFeature(
                    indexId = it.indexId,
                    indexType = it.indexType,
                    boughtAt = it.boughtAt,
                    expiresAt = it.expiresAt,
                )
            },
        )
    }

    /**
     * Cancellation is rethrown before reaching here; any other Throwable is tracked with its
     * message as error_message.
     */
    private fun trackAdStatisticsQueryError(exception: Throwable) {
        tracker.trackEvent("inventory_management_error") {
            addDefaultParams()

            // Keeps an existing touch point and otherwise labels the event with
            // see_statistics_click.
            if (hasTouchPoint()) {
                addTouchPoint()
            } else {
                setTouchPoint("see_statistics_click")
            }

            // Stored as-is even when the exception has no message, so the value can be null.
            params()["error_message"] = exception.message
        }
    }
}
