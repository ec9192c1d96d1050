/*
 * Holds one bulk-action history record and maps its action to a string resource id for display.
 */
package bulkactions

import com.norravia.myads.impl.bulk.actions.data.model.BulkActionsHistoryAction
import com.norravia.myads.impl.bulk.actions.data.model.Status

import java.time.OffsetDateTime

import app.drawable.StringResources

/**
 * itemStatistics reuses the per-item counts type from BulkActionResult.
 */
data class BulkActionsHistoryEntry(
    val id: String,
    val action: BulkActionsHistoryAction,
    val status: Status,
    val createdAt: OffsetDateTime,
    val itemStatistics: BulkActionResult.Statistics
) {
    /**
     * Recomputed on each read; as an expression with no else branch, this when must cover every
     * BulkActionsHistoryAction value, so a new value needs a branch here before the code compiles.
     */
    val actionLabelRes: Int
        get() = when (action) {
            BulkActionsHistoryAction.EXTEND_ADS -> StringResources.my_ads_bulk_actions_entry_extend_ads
            BulkActionsHistoryAction.AUTO_EXTEND_ENABLE -> StringResources.my_ads_bulk_actions_entry_autoextend_enable
            BulkActionsHistoryAction.AUTO_EXTEND_DISABLE -> StringResources.my_ads_bulk_actions_entry_autoextend_disable
            BulkActionsHistoryAction.END_ADS -> StringResources.my_ads_bulk_actions_entry_finish_ads
            BulkActionsHistoryAction.DELIVERY -> StringResources.my_ads_bulk_actions_entry_manage_delivery
            BulkActionsHistoryAction.ACTIVATE_ADS -> StringResources.my_ads_activate
        }
}
