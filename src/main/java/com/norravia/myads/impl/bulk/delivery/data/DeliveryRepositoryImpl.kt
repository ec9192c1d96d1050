/*
 * Turns bulk delivery edits into one opt-in mutation, and reads eligible ads, upload history and
 * per-upload status through the Apollo service. Each public call wraps the network request in
 * runCatching and returns a Result, so absent response fields become IllegalStateException
 * failures instead of being thrown. A submit sends a DeliveryUpdate through toUpdateInput, which
 * picks one of four request shapes by the update's concrete type, and yields the id of the created
 * upload. That id is what getStatus takes to poll progress, while the private mappers translate
 * app-side list types, filter states and counters into the generated schema types.
 */
package com.norravia.myads.impl.bulk.delivery.data

import app.myads.bulk.CsvApiDelivery
import app.myads.bulk.CsvApiManualActions
import app.myads.bulk.CsvApiBulkActions as CsvBulkActions
import app.myads.bulk.DeliveryFilters
import app.myads.bulk.DeliveryOptInRequestInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Companion.absent
import com.apollographql.apollo3.api.Optional.Companion.present
import com.norravia.myads.DeliveryEligibleAdsQuery
import com.norravia.myads.DeliveryHistoryQuery
import com.norravia.myads.DeliveryStatusQuery
import com.norravia.myads.SubmitBulkDeliveryOptInMutation
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.actions.filters.Filters
import com.norravia.myads.impl.bulk.actions.data.model.Status
import com.norravia.myads.impl.network.ApolloService
import com.norravia.myads.type.B2CAdStatus
import com.norravia.myads.type.B2CBulkStatus
import com.norravia.myads.type.FilterDeliveryStatus
import bulkdelivery.AdDetails
import bulkdelivery.BulkDeliveryStatus
import bulkdelivery.DeliveryHistoryEntry
import dateformat.DateFormatter
import dates.DateConverter

internal class DeliveryRepositoryImpl(
    private val service: ApolloService
) : DeliveryRepository {
    /**
     * The whole request build runs inside runCatching, including toUpdateInput and its empty-list
     * checks, so an update with no entries becomes a failed Result before any request is made. A
     * response without an id also fails, through requireNotNull.
     */
    override suspend fun submitBulkDeliveryUpdates(update: DeliveryUpdate): Result<String> =
        runCatching {
            requireNotNull(
                service.mutate(
                    mutation = SubmitBulkDeliveryOptInMutation(
                        request = update.toUpdateInput()
                    )
                ).data?.csvapi?.deliveryOptIn?.id
            )
        }

    /**
     * Only the query itself is inside runCatching; the mapping in onSuccess runs outside it. A
     * missing total count becomes 0, but a missing item list turns the whole call into a failure.
     * An empty but present list still succeeds with zero ads.
     */
    override suspend fun getEligibleBulkDeliveryAds(type: MyAdListType): Result<BulkDeliveryAdsResponse> =
        runCatching {
            service.query(
                query = DeliveryEligibleAdsQuery(
                    status = type.toB2CAdStatus()
                )
            )
        }.fold(
            onSuccess = { response ->
                response.data?.deliveryEligibleAds.run {
                    val totalAds = this?.totalCount ?: 0
                    this?.items?.map {
                        AdDetails.from(it.exportAd)
                    }?.let { adsPage ->
                        Result.success(
                            BulkDeliveryAdsResponse(
                                totalAds = totalAds,
                                adsPage = adsPage
                            )
                        )
                    } ?: Result.failure(IllegalStateException("Missing bulk delivery ads"))
                }
            },
            onFailure = { Result.failure(it) }
        )

    // Manual entries that match the bulk selection are covered by the bulk action and are not sent again.
    private fun DeliveryUpdate.toUpdateInput(): DeliveryOptInRequestInput {
        // BandUpdate and WeightUpdate send only per-ad manual actions with no ad status. The
        // filtered variants add a filter-based bulk action and the status of the list being
        // viewed.
        return when (this) {
            is BandUpdate ->
                DeliveryOptInRequestInput(
                    bulkActions = Optional.absent(),
                    manualActions = Optional.present(
                        updates
                            .map { (id, providers) ->
                                CsvApiManualActions(
                                    adId = id,
                                    delivery = CsvApiDelivery(
                                        packageIds = providers
                                    )
                                )
                            }
                            .ifEmpty { error("Missing delivery band actions") }
                    ),
                    adStatus = Optional.absent()
                )

            is WeightUpdate -> DeliveryOptInRequestInput(
                bulkActions = Optional.absent(),
                manualActions = Optional.present(
                    updates
                        .map { (id, weight) ->
                            CsvApiManualActions(
                                adId = id,
                                delivery = CsvApiDelivery(
                                    packageIds = providers,
                                    weight = Optional.presentIfNotNull(weight.toDouble())
                                )
                            )
                        }
                        .ifEmpty { error("Missing delivery weight actions") }
                ),
                adStatus = Optional.absent()
            )

            is DeliveryUpdate.FilteredUpdate.FilteredBandUpdate -> DeliveryOptInRequestInput(
                bulkActions = Optional.presentIfNotNull(
                    allSelection
                        .takeIf { it.isNotEmpty() }
                        ?.run {
                            // The bulk action exists only when allSelection is non-empty. It
                            // applies those package ids to every ad matching the delivery status
                            // filter, and category and search filters are never sent. Manual
                            // entries are kept only when their list differs from allSelection,
                            // compared as ordered lists: with allSelection [a, b] and manual {1:
                            // [a, b], 2: [a]}, only ad 2 is sent, while an empty allSelection
                            // keeps every manual entry.
                            listOf(
                                CsvBulkActions(
                                    filters = DeliveryFilters(
                                        deliveryStatus = filters.deliveryStatus.toFilterDeliveryStatus(),
                                        categoryIds = absent(),
                                        search = absent()
                                    ),
                                    delivery = CsvApiDelivery(
                                        packageIds = this
                                    )
                                )
                            )
                        }
                ),
                manualActions = manualUpdates
                    .filterValues { allSelection.isEmpty() || it != allSelection }
                    .map { (id, providers) ->
                        CsvApiManualActions(
                            adId = id,
                            delivery = CsvApiDelivery(
                                packageIds = providers
                            )
                        )
                    }
                    .takeIf { it.isNotEmpty() }
                    ?.run {
                        // An empty manual list is sent as absent rather than as an empty list, so
                        // a band update with neither a selection nor manual entries produces a
                        // request carrying only the ad status.
                        Optional.present(this)
                    } ?: Optional.absent(),
                adStatus = Optional.present(
                    value = listType.toB2CAdStatus()
                )
            )

            is DeliveryUpdate.FilteredUpdate.FilteredWeightUpdate -> DeliveryOptInRequestInput(
                bulkActions = Optional.presentIfNotNull(
                    listOf(
                        CsvBulkActions(
                            filters = DeliveryFilters(
                                deliveryStatus = filters.deliveryStatus.toFilterDeliveryStatus(),
                                categoryIds = absent(),
                                search = absent()
                            ),
                            delivery = CsvApiDelivery(
                                packageIds = providers,
                                weight = present(weight.toDouble())
                            )
                        )
                    )
                ),
                manualActions = manualUpdates
                    .filterValues { it.toInt() != weight }
                    .map { (id, weight) ->
                        CsvApiManualActions(
                            adId = id,
                            delivery = CsvApiDelivery(
                                packageIds = providers,
                                weight = present(weight.toDouble())
                            )
                        )
                    }
                    .takeIf { it.isNotEmpty() }
                    ?.run {
                        // In the weight variant the bulk action is always present, setting the
                        // shared providers and weight on every filtered ad. Manual entries equal
                        // to that weight are dropped, and the rest keep their own weight: with
                        // weight 5 and manual {1: 5, 2: 3}, only ad 2 is sent, at 3.0. As with
                        // bands, when no entries remain, manualActions is absent.
                        Optional.present(this)
                    } ?: Optional.absent(),
                adStatus = Optional.present(
                    value = listType.toB2CAdStatus()
                )
            )
        }
    }

    /**
     * Fetches one page of upload history and reformats each parsed createdAt for display. Only
     * IN_PROGRESS maps to InProgress; every other status, including ones not listed here, is shown
     * as Completed. A missing item list fails, while an empty one succeeds with an empty list.
     */
    suspend fun getHistory(
        limit: Int,
        offset: Int
    ): Result<List<DeliveryHistoryEntry>> =
        runCatching {
            service.query(
                query = DeliveryHistoryQuery(
                    limit = limit,
                    offset = offset
                )
            )
        }.fold(
            onSuccess = { response ->
                response.data?.bulkUploads?.items?.map {
                    DeliveryHistoryEntry(
                        id = it.id,
                        date = DateFormatter.format(
                            DateConverter.parse(it.createdAt)
                        ),
                        status = when (it.status) {
                            B2CBulkStatus.IN_PROGRESS -> Status.InProgress
                            else -> Status.Completed
                        }
                    )
                }?.let { Result.success(it) } ?: Result.failure(IllegalStateException("Missing items"))
            },
            onFailure = { Result.failure(it) }
        )

    /**
     * Polls a single upload by the id returned from submitBulkDeliveryUpdates. Missing details
     * fail with Missing data, and any status other than IN_PROGRESS or FINISHED fails with Unknown
     * status rather than being guessed. Only FINISHED carries the results filename and
     * rejected-ads URL, both passed through as received.
     */
    suspend fun getStatus(id: String): Result<BulkDeliveryStatus> =
        runCatching {
            service.query(DeliveryStatusQuery(id))
        }.fold(
            onSuccess = { response ->
                response.data?.bulkUploadDetails?.run {
                    when (status) {
                        B2CBulkStatus.IN_PROGRESS -> BulkDeliveryStatus.InProgress(
                            counts = counters.toProgressCounts()
                        )

                        B2CBulkStatus.FINISHED -> BulkDeliveryStatus.Finished(
                            counts = counters.toProgressCounts(),
                            resultsFilename = this.filename,
                            rejectedAdsUrl = this.rejectedAdsUrl
                        )

                        else -> null
                    }?.let { Result.success(it) } ?: Result.failure(IllegalStateException("Unknown status"))
                } ?: Result.failure(IllegalStateException("Missing data"))
            },
            onFailure = { Result.failure(it) }
        )

    /**
     * Null counters become 0, so a partial counter object still yields counts: total 10 with null
     * completed and failed gives 10, 0, 0.
     */
    private fun DeliveryStatusQuery.DeliveryStatusCounters.toProgressCounts() =
        BulkDeliveryStatus.ProgressCounts(
            total = total ?: 0,
            completed = completed ?: 0,
            failed = failed ?: 0
        )

    /**
     * Archive and Finished both map to FINISHED, so requests made from either list carry the same
     * server status.
     */
    private fun MyAdListType.toB2CAdStatus() = when (this) {
        MyAdListType.Active -> B2CAdStatus.ACTIVE
        MyAdListType.Moderated -> B2CAdStatus.MODERATED
        MyAdListType.Unpaid -> B2CAdStatus.UNPAID
        MyAdListType.Waiting -> B2CAdStatus.WAITING
        MyAdListType.Archive,
        MyAdListType.Finished -> B2CAdStatus.FINISHED
    }

    /**
     * Maps each filter state one to one onto the server's delivery status filter.
     */
    private fun Filters.DeliveryStatus.toFilterDeliveryStatus() =
        when (this) {
            Filters.DeliveryStatus.Enabled -> FilterDeliveryStatus.WITH_DELIVERY
            Filters.DeliveryStatus.Disabled -> FilterDeliveryStatus.WITHOUT_DELIVERY
            Filters.DeliveryStatus.All -> FilterDeliveryStatus.ALL
        }
}
