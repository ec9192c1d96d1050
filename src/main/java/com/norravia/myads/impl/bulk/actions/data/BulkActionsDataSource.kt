/*
 * Declares the bulk-actions backend calls used across the flow. Every call suspends and reports
 * its outcome as a Result, so callers branch with onSuccess and onFailure.
 */
package com.norravia.myads.impl.bulk.actions.data

import bulkactions.BulkActionResult
import bulkactions.BulkActionsHistoryEntry
import bulkactions.BulkActionsHistoryParameters
import bulkactions.BulkAdActionErrorListEntry
import bulkactions.ErrorListRequest
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.actions.ads.models.BulkAdAction
import com.norravia.myads.impl.list.datasource.BulkExportAdsResponse

/** The bulk-actions backend (BulkActionRepositoryImpl): eligible ads, submitting, status and history. */
interface BulkActionsDataSource {

    /**
     * BulkAdActionViewModel maps the response's ExportAd items and reads its totalAds.
     */
    suspend fun getBulkActionExportAds(action: BulkAdAction, type: MyAdListType): Result<BulkExportAdsResponse>

    suspend fun getDeliveryStatus(id: String): Result<BulkActionResult>

    suspend fun getErrorList(limit: Int?, offset: Int?, request: ErrorListRequest): Result<List<BulkAdActionErrorListEntry>>

    /** Starts the bulk action and gives its id. */
    suspend fun submitBulkAdActionUpdates(data: SubmitBulkAdActionData): Result<String>

    suspend fun getAdActionStatus(id: String): Result<BulkActionResult>

    /**
     * Pages by limit and offset, as getErrorList does.
     */
    suspend fun getHistory(limit: Int?, offset: Int?, params: BulkActionsHistoryParameters): Result<List<BulkActionsHistoryEntry>>
}
