package app.lanvomex.state

import com.norravia.common.network.ErrorModel

/** What the transactions list shows: loading, the list or its empty view (flag: empty), or an error. */
sealed class TransactionListState {
    /** The empty view shows once everything is loaded and nothing came. */
    fun isContentVisible(): Boolean = this is StatusFlagState && flag

    object StatusEmptyState : TransactionListState()

    data class StatusFlagState(val flag: Boolean) : TransactionListState()

    data class StatusErrorState(val error: ErrorModel) : TransactionListState()
}
