package com.norravia.myads.impl.bulk.actions.ads

import androidx.annotation.StringRes

/** What the bulk ad-action screen asks its activity to do (BulkActionsActivity collects them). */
sealed interface BulkAdActionEvent {
    /** The action was sent: its status screen (the history detail) is opened. */
    data class NavigateToHistory(val bulkActionId: String) : BulkAdActionEvent

    /** The screen is closed after an action was sent: the history detail is opened. */
    data class Close(val bulkActionId: String) : BulkAdActionEvent

    data class ShowToast(@StringRes val messageRes: Int) : BulkAdActionEvent
}
