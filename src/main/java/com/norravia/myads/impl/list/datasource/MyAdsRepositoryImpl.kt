/*
 * Reads ads and ad-related data by sending GraphQL queries through the injected service, and
 * returns each answer as a Kotlin Result. Every method catches errors thrown by the query, so they
 * come back as failures instead of propagating. Missing data in the nullable response chain
 * becomes either false or an IllegalStateException failure, depending on the method. Only the
 * status-filtered listing reports errors to the tracker and wraps them in MyAdsUnavailableError.
 */
package com.norravia.myads.impl.list.datasource

import com.apollographql.apollo3.api.Optional
import com.norravia.myads.CategoryCountersQuery
import com.norravia.myads.GetAdQuery
import com.norravia.myads.GetMyAdsQuery
import com.norravia.myads.ModerationReasonQuery
import com.norravia.myads.impl.AdStatus
import com.norravia.myads.impl.network.ApolloService
import com.norravia.myads.impl.tracking.MyAdsTracking
import com.norravia.myads.type.B2CAdStatus
import app.myads.bulk.B2CAdsFiltersInput
import export.Ad
import export.toAd
import export.toB2CStatus

internal class MyAdsRepositoryImpl(
    private val service: ApolloService,
    private val tracker: MyAdsTracking,
) : MyAdsDataSource {

    /**
     * Refresh-price data is requested only when isHistoryEnriched is true. A query error passes
     * through unchanged, while a response without the nested ad becomes a Missing item failure.
     */
    override suspend fun getAd(id: String, isHistoryEnriched: Boolean): Result<Ad> = runCatching {
        service.query(
            GetAdQuery(
                id = id,
                isFetchRefreshPrice = Optional.present(isHistoryEnriched)
            )
        )
    }.fold(
        onSuccess = { response ->
            response.data?.b2c?.ad?.ad?.toAd()?.let { Result.success(it) }
                ?: Result.failure(IllegalStateException("Missing item"))
        },
        onFailure = { Result.failure(it) }
    )

    override suspend fun deleteAll(): Result<Boolean> {
        // Queries ACTIVE category counters and returns true if any counter has type goods. A
        // missing counter list gives false; only a thrown query error gives a failure.
        return runCatching {
            service.query(
                query = CategoryCountersQuery(Optional.present(B2CAdStatus.ACTIVE))
            )
                .data
                ?.b2c
                ?.categoryAdsCounters
                ?.any { item -> item?.type == "goods" }
                ?: false
        }
    }

    override suspend fun getCount(): Result<Boolean> {
        // Runs the same counters query, but returns true if any counter type is in
        // AdCategories.categories. A null entry is tested with a null type.
        return runCatching {
            service.query(
                query = CategoryCountersQuery(
                    status = Optional.present(B2CAdStatus.ACTIVE)
                )
            )
                .data
                ?.b2c
                ?.categoryAdsCounters
                ?.any { item ->
                    item?.type in AdCategories.categories
                }
                ?: false
        }
    }

    override suspend fun fetchAd(
        adId: String
    ): Result<String> = runCatching {
        // A null reason and an empty reason both throw inside runCatching, so the caller gets a
        // failure instead of an empty string.
        service
            .query(ModerationReasonQuery(id = adId))
            .data
            ?.b2c
            ?.moderationReason
            ?.reason
            .takeUnless { it.isNullOrEmpty() }
            ?: throw IllegalStateException("Null or empty reason")
    }

    override suspend fun fetchAdsByStatus(
        status: AdStatus,
        limit: Int,
        offset: Int
    ): Result<List<Ad>> {
        // The return inside the catch skips the mapping below, so tracking runs once per failed
        // query and the original error is kept as the cause.
        val result = try {
            service.query(
                GetMyAdsQuery(
                    filters = B2CAdsFiltersInput(
                        status = Optional.present(toB2CStatus(status))
                    ),
                    limit = limit,
                    offset = offset,
                    isFetchRefreshPrice = Optional.presentIfNotNull(status == AdStatus.Active)
                )
            )
        } catch (e: Throwable) {
            tracker.trackInventoryManagementErrorGetAds(status.name, e.message)
            return Result.failure(MyAdsUnavailableException.MyAdsUnavailableError(e))
        }
        // Null entries are dropped before mapping, so a page containing only nulls succeeds with
        // an empty list; only a missing items list is a failure.
        return result.data
            ?.b2c
            ?.ads
            ?.items
            ?.filterNotNull()
            ?.map { item -> item.ad.toAd() }
            ?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("Missing items"))
    }

}
