/*
 * Pairs the field and direction used to sort the bulk-action history.
 */
package bulkactions

import com.norravia.myads.impl.bulk.actions.data.model.SortDirection
import com.norravia.myads.impl.bulk.actions.data.model.SortField

data class BulkActionsHistoryParameters(
    val sortField: SortField,
    val sortDirection: SortDirection
)
