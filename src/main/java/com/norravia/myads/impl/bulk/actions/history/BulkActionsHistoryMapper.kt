package com.norravia.myads.impl.bulk.actions.history

import com.norravia.myads.impl.bulk.actions.data.model.BulkActionsHistoryAction

/** The tracking label of a history entry's action (HistoryViewModel sends it as the touch point). */
object BulkActionsHistoryMapper {
    fun toLabel(action: BulkActionsHistoryAction): String = action.name.lowercase()
}
