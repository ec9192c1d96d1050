/*
 * Implements the bulk-action data source on top of an Apollo GraphQL service. Each public suspend
 * method sends one query or mutation, walks the nullable response path and maps the generated
 * schema types into app models wrapped in Result. Exceptions from the service call come back as
 * Result.failure, and a missing response branch becomes a failure carrying an
 * IllegalStateException. The helper functions translate enums between the app and the schema and
 * turn null counters into zero. getAdActionStatus is the only caller of trackBulkActionError,
 * which reports backend errors to the tracker.
 */
package com.norravia.myads.impl.bulk.actions.data

import bulkactions.BulkActionResult
import bulkactions.BulkActionsHistoryEntry
import bulkactions.BulkActionsHistoryParameters
import bulkactions.BulkAdActionErrorListEntry
import bulkactions.ErrorListRequest
import app.myads.bulk.AdBulkActionHistorySortingInput
import com.apollographql.apollo3.api.Optional
import com.norravia.common.util.Tracker
import com.norravia.myads.AdBulkActionsRetrieveActionHistoryQuery
import com.norravia.myads.AdBulkActionsRetrieveAllActionHistoryQuery
import com.norravia.myads.AdBulkActionsStatisticsQuery
import com.norravia.myads.BulkActionsEligibleExportAdsQuery
import com.norravia.myads.DeliveryStatusQuery
import com.norravia.myads.SubmitBulkActionMutation
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.actions.ads.models.BulkAdAction
import com.norravia.myads.impl.bulk.actions.data.model.BulkActionsHistoryAction
import com.norravia.myads.impl.bulk.actions.data.model.SortDirection
import com.norravia.myads.impl.bulk.actions.data.model.SortField
import com.norravia.myads.impl.bulk.actions.data.model.Status
import com.norravia.myads.impl.list.datasource.BulkExportAdsResponse
import com.norravia.myads.impl.network.ApolloService
import com.norravia.myads.type.AdBulkActionHistorySortingFields
import com.norravia.myads.type.AdBulkActionItemStatus
import com.norravia.myads.type.AdBulkActionStatus
import com.norravia.myads.type.AdBulkActionType
import com.norravia.myads.type.AdPriceType
import com.norravia.myads.type.B2CAdSortingDirection
import com.norravia.myads.type.B2CAdStatus
import com.norravia.myads.type.B2CBulkStatus
import export.ExportAd
import java.time.OffsetDateTime
import tracking.TrackingScope
import tracking.addSessionParams

/**
 *  Data layer of bulk action
 */
class BulkActionRepositoryImpl(
    private val service: ApolloService,
    private val tracker: Tracker
) : BulkActionsDataSource {

    override suspend fun getBulkActionExportAds(
        action: BulkAdAction,
        type: MyAdListType
    ): Result<BulkExportAdsResponse> {
        // Any throwable from the network call ends the method early with a failure, so the mapping
        // below only ever sees a response object.
        val result = try {
            service.query(
                BulkActionsEligibleExportAdsQuery(
                    actionType = toAdBulkActionType(action),
                    status = toAdStatus(type)
                )
            )
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        // Success needs both the paged node and its items list; totalCount comes from the paged
        // node, not from the size of the mapped list. Null fields are defaulted: daysToExpire to 0
        // and reposting to false, while a null priceType stays null.
        result.data?.b2c?.bulkActions?.retrieveExportAds?.let { paged ->
            paged.items?.let { list ->
                val items = list.map { item ->
                    ExportAd(
                        id = item.id,
                        title = item.title,
                        description = item.description,
                        externalId = item.externalId,
                        photos = item.photos,
                        price = item.price,
                        priceType = item.priceType?.let { type -> toPriceTypeString(type) },
                        currency = item.currency,
                        daysToExpire = item.daysToExpire ?: 0,
                        reposting = item.reposting ?: false
                    )
                }
                return Result.success(
                    BulkExportAdsResponse(
                        paged.totalCount,
                        items
                    )
                )
            }
        }
        // Reached when any link from data to items is null.
        return Result.failure(IllegalStateException("Missing bulk action ads"))
    }

    override suspend fun getDeliveryStatus(id: String): Result<BulkActionResult> {
        val deliveryStatus = try {
            service.query(
                DeliveryStatusQuery(id)
            )
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        // IN_PROGRESS gives only counters in an EmptyResult. FINISHED gives an ItemResult with the
        // filename as label and the rejected-ads URL as detail. Any other status, including an
        // unknown enum value, becomes a failure.
        deliveryStatus.data?.bulkUploadDetails?.let { data ->
            return when (data.status) {
                B2CBulkStatus.IN_PROGRESS -> {
                    Result.success(BulkActionResult.EmptyResult(toDeliveryCounts(data.counters)))
                }

                B2CBulkStatus.FINISHED -> {
                    Result.success(
                        BulkActionResult.ItemResult(
                            statistics = toDeliveryCounts(data.counters),
                            label = data.filename,
                            detail = data.rejectedAdsUrl
                        )
                    )
                }

                else -> Result.failure(IllegalStateException("Unknown status"))
            }
        }
        // Reached when the response has no bulkUploadDetails.
        return Result.failure(IllegalStateException("Missing data"))
    }

    override suspend fun getErrorList(
        limit: Int?,
        offset: Int?,
        request: ErrorListRequest
    ): Result<List<BulkAdActionErrorListEntry>> {
        return try {
            // The status filter is fixed to FAIL, so only failed items are listed.
            // presentIfNotNull leaves a null limit or offset out of the request instead of sending
            // null.
            val response = service.query(
                AdBulkActionsRetrieveActionHistoryQuery(
                    id = request.id,
                    statusFilter = Optional.present(AdBulkActionItemStatus.FAIL),
                    limit = Optional.presentIfNotNull(limit),
                    offset = Optional.presentIfNotNull(offset)
                )
            )
            // A blank imageUrl is mapped to null. The elvis return exits with a failure when any
            // step of the items path is null.
            val items = response.data?.b2c?.bulkActions?.adActionHistory?.items?.map {
                BulkAdActionErrorListEntry(
                    title = it.ad.title,
                    price = it.ad.price,
                    currency = it.ad.currency,
                    imageUrl = it.ad.imageUrl.ifBlank { null },
                    message = it.message
                )
            } ?: return Result.failure(IllegalStateException("Missing items"))
            Result.success(items)
        } catch (e: Throwable) {
            return Result.failure(e)
        }
    }

    override suspend fun submitBulkAdActionUpdates(data: SubmitBulkAdActionData): Result<String> {
        try {
            val response = service.mutate(
                SubmitBulkActionMutation(
                    selectAll = data.isSelectedByDefault,
                    adIds = if (data.adIdsNonDefault.isEmpty()) {
                        Optional.absent()
                    } else {
                        Optional.present(data.adIdsNonDefault)
                    },
                    actionType = toAdBulkActionType(data.bulkAdAction),
                    status = toAdStatus(data.myAdListType),
                    executeOneByOne = Optional.present(data.isExecuteOneByOne)
                )
            )
            // requireNotNull throws IllegalArgumentException when no id comes back; the catch
            // below turns that into a failure like a network error.
            return Result.success(requireNotNull(response.data?.b2c?.bulkActions?.executeBulkActions?.id))
        } catch (e: Throwable) {
            return Result.failure(e)
        }
    }

    override suspend fun getAdActionStatus(id: String): Result<BulkActionResult> {
        val response = try {
            service.query(
                AdBulkActionsStatisticsQuery(id = id)
            )
        } catch (e: Throwable) {
            // The tracked text includes the throwable's message and cause before the failure is
            // returned.
            trackBulkActionError("AdBulkActionsStatisticsQuery id: $id, throwable: ${e.message}, cause: ${e.cause}")
            return Result.failure(e)
        }
        val stats = response.data?.b2c?.bulkActions?.adStatistics
        if (stats == null) {
            // A response without adStatistics is also tracked, with the whole response data in the
            // text.
            trackBulkActionError("AdBulkActionsStatisticsQuery id: $id, response data: ${response.data}")
            return Result.failure(IllegalStateException("Missing data"))
        }
        val counts = toCountsFromAdStatus(stats)
        // Any in-progress count yields EmptyResult, otherwise ItemResult with counts only. For
        // example, total 10, success 7, fail 1, inProgress 2 gives EmptyResult; once inProgress is
        // 0 it gives ItemResult.
        return Result.success(
            if (counts.inProgress > 0) {
                BulkActionResult.EmptyResult(counts)
            } else {
                BulkActionResult.ItemResult(counts)
            }
        )
    }

    override suspend fun getHistory(
        limit: Int?,
        offset: Int?,
        params: BulkActionsHistoryParameters
    ): Result<List<BulkActionsHistoryEntry>> {
        val response = try {
            service.query(
                AdBulkActionsRetrieveAllActionHistoryQuery(
                    limit = Optional.presentIfNotNull(limit),
                    offset = Optional.presentIfNotNull(offset),
                    sorting = buildSortParams(params)
                )
            )
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        // Sorting is built by buildSortParams, so the server returns the history already ordered
        // by the chosen field and direction.
        response.data?.b2c?.bulkActions?.adAllActionHistory?.actions?.let { data ->
            val items = data
                .filterNot {
                    // Entries whose action or status is an unknown enum value are dropped before
                    // mapping, so toHistoryAction never receives UNKNOWN__ from here.
                    it.action == AdBulkActionType.UNKNOWN__ || it.status == AdBulkActionStatus.UNKNOWN__
                }
                .map {
                    // OffsetDateTime.parse runs outside the try block, so a createdAt that is not
                    // ISO-8601 with offset propagates as DateTimeParseException instead of
                    // becoming a failure.
                    BulkActionsHistoryEntry(
                        id = it.id,
                        status = mapStatus(it),
                        createdAt = OffsetDateTime.parse(it.createdAt),
                        action = toHistoryAction(it.action),
                        itemStatistics = toCounts(it.itemStatistics)
                    )
                }
            return Result.success(items)
        }
        return Result.failure(IllegalStateException("Missing items"))
    }

    /**
     * Derives the state only from the in-progress counter and ignores the action's status field. A
     * null counter counts as 0, giving Completed.
     */
    fun mapStatus(action: AdBulkActionsRetrieveAllActionHistoryQuery.Action): Status {
        return if ((action.itemStatistics.inProgress ?: 0) == 0) {
            Status.Completed
        } else {
            Status.InProgress
        }
    }

    /**
     * Both field and direction are always sent as present. The when blocks are exhaustive over the
     * app enums, so a new enum value will not compile until it is mapped here.
     */
    fun buildSortParams(params: BulkActionsHistoryParameters): AdBulkActionHistorySortingInput {
        return AdBulkActionHistorySortingInput(
            field = Optional.present(
                when (params.sortField) {
                    SortField.CREATED_AT -> AdBulkActionHistorySortingFields.createdAt
                    SortField.STATUS -> AdBulkActionHistorySortingFields.status
                }
            ),
            direction = Optional.present(
                when (params.sortDirection) {
                    SortDirection.ASCENDING -> B2CAdSortingDirection.asc
                    SortDirection.DESCENDING -> B2CAdSortingDirection.desc
                }
            )
        )
    }

    /**
     * Exhaustive over BulkAdAction; used for both the export query and the submit mutation so they
     * send the same action type.
     */
    fun toAdBulkActionType(action: BulkAdAction): AdBulkActionType {
        return when (action) {
            BulkAdAction.Activate -> AdBulkActionType.ACTIVATE_ADS
            BulkAdAction.AutoExtendDisable -> AdBulkActionType.TURN_OFF_AUTO_EXTENSION
            BulkAdAction.AutoExtendEnable -> AdBulkActionType.TURN_ON_AUTO_EXTENSION
            BulkAdAction.End -> AdBulkActionType.FINISH_ADS
            BulkAdAction.Extend -> AdBulkActionType.EXTEND_ADS
        }
    }

    /**
     * UNKNOWN__ is folded into "PRICE"; every other value maps to a string with the same spelling
     * as its enum name.
     */
    fun toPriceTypeString(priceType: AdPriceType): String {
        return when (priceType) {
            AdPriceType.PRICE,
            AdPriceType.UNKNOWN__ -> "PRICE"

            AdPriceType.FREE -> "FREE"
            AdPriceType.ARRANGED -> "ARRANGED"
            AdPriceType.BUDGET -> "BUDGET"
            AdPriceType.EMPTY -> "EMPTY"
            AdPriceType.EXCHANGE -> "EXCHANGE"
            AdPriceType.PER_HOUR -> "PER_HOUR"
            AdPriceType.SALARY -> "SALARY"
        }
    }

    /**
     * Archive and Finished both map to FINISHED, so those two lists send the same server status.
     */
    fun toAdStatus(type: MyAdListType): B2CAdStatus {
        return when (type) {
            MyAdListType.Active -> B2CAdStatus.ACTIVE
            MyAdListType.Archive, MyAdListType.Finished -> B2CAdStatus.FINISHED
            MyAdListType.Moderated -> B2CAdStatus.MODERATED
            MyAdListType.Unpaid -> B2CAdStatus.UNPAID
            MyAdListType.Waiting -> B2CAdStatus.WAITING
        }
    }

    /**
     * Maps history statistics, turning each null counter into 0.
     */
    fun toCounts(
        stats: AdBulkActionsRetrieveAllActionHistoryQuery.ItemStatistics
    ): BulkActionResult.Statistics {
        return BulkActionResult.Statistics(
            total = stats.total ?: 0,
            success = stats.success ?: 0,
            fail = stats.fail ?: 0,
            inProgress = stats.inProgress ?: 0
        )
    }

    /**
     * Same mapping as toCounts for the statistics query type, which is a separate generated class.
     */
    fun toCountsFromAdStatus(
        stats: AdBulkActionsStatisticsQuery.AdStatistics
    ): BulkActionResult.Statistics {
        return BulkActionResult.Statistics(
            total = stats.total ?: 0,
            success = stats.success ?: 0,
            fail = stats.fail ?: 0,
            inProgress = stats.inProgress ?: 0
        )
    }

    /**
     * The server gives no in-progress count, so it is total minus completed and failed, clamped at
     * zero. For example, total 10, completed 6, failed 3 gives 1; a null total with 2 completed
     * gives -2, clamped to 0.
     */
    fun toDeliveryCounts(
        stats: DeliveryStatusQuery.DeliveryStatusCounters
    ): BulkActionResult.Statistics {
        val total = stats.total ?: 0;
        val completed = stats.completed ?: 0;
        val failed = stats.failed ?: 0
        return BulkActionResult.Statistics(
            total = total,
            success = completed,
            fail = failed,
            inProgress = (total - (completed + failed)).coerceAtLeast(0)
        )
    }

    /**
     * DELIVERY and any value not listed, such as UNKNOWN__, both map to DELIVERY.
     */
    fun toHistoryAction(action: AdBulkActionType): BulkActionsHistoryAction {
        return when (action) {
            AdBulkActionType.ACTIVATE_ADS -> BulkActionsHistoryAction.ACTIVATE_ADS
            AdBulkActionType.TURN_OFF_AUTO_EXTENSION -> BulkActionsHistoryAction.AUTO_EXTEND_DISABLE
            AdBulkActionType.TURN_ON_AUTO_EXTENSION -> BulkActionsHistoryAction.AUTO_EXTEND_ENABLE
            AdBulkActionType.EXTEND_ADS -> BulkActionsHistoryAction.EXTEND_ADS
            AdBulkActionType.FINISH_ADS -> BulkActionsHistoryAction.END_ADS
            AdBulkActionType.DELIVERY ->  BulkActionsHistoryAction.DELIVERY
            else -> BulkActionsHistoryAction.DELIVERY
        }
    }

    /**
     * The event carries the common tracking params and session params, plus the given text under
     * the error_type key.
     */
    fun trackBulkActionError(errorType: String) {
        tracker.trackEvent(BACKEND_ERROR_TRACKING_EVENT_NAME) {
            TrackingScope.addCommonParams(this)
            addSessionParams()
            params()["error_type"] = errorType
        }
    }

    companion object {
        /**
         * Event name shared by every error that trackBulkActionError reports.
         */
        private const val BACKEND_ERROR_TRACKING_EVENT_NAME = "bulk_action_error"
    }
}
