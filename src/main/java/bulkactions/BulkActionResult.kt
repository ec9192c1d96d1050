/*
 * Bulk action outcome, either an item result with optional label and detail or an empty result;
 * both carry the same count statistics.
 */
package bulkactions

sealed class BulkActionResult(val statistics: Statistics) {
    data class Statistics(
        val success: Int,
        val fail: Int,
        val inProgress: Int,
        val total: Int
    ) {
        /**
         * Aliases exposing success, fail and inProgress under display-oriented names.
         */
        val updatedCount: Int get() = success
        val rejectedCount: Int get() = fail
        val inProgressCount: Int get() = inProgress
    }

    class ItemResult(
        statistics: Statistics,
        val label: String? = null,
        val detail: String? = null
    ) : BulkActionResult(statistics)

    class EmptyResult(statistics: Statistics) : BulkActionResult(statistics)
}
