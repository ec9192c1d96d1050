package bulkdelivery

import com.norravia.myads.impl.bulk.actions.data.model.Status

/** A bulk delivery opt-in's progress (DeliveryRepositoryImpl.getStatus, the DeliveryStatus query). */
sealed interface BulkDeliveryStatus {
    data class ProgressCounts(val total: Int, val completed: Int, val failed: Int)

    data class InProgress(val counts: ProgressCounts) : BulkDeliveryStatus

    data class Finished(val counts: ProgressCounts, val resultsFilename: String, val rejectedAdsUrl: String) : BulkDeliveryStatus
}

/** One sent bulk delivery opt-in (DeliveryRepositoryImpl.getHistory); [date] is formatted for display. */
data class DeliveryHistoryEntry(val id: String, val date: String, val status: Status)
