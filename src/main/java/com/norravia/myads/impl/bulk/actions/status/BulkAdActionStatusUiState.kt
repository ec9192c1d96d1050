/*
 * A sealed, closed set of screen states, so the screen's when needs no else branch. The throwable
 * in Error may be null.
 */
package com.norravia.myads.impl.bulk.actions.status

sealed interface BulkAdActionStatusUiState {

    data object Loading : BulkAdActionStatusUiState

    data class Error(val throwable: Throwable? = null) : BulkAdActionStatusUiState

    data class Completed(
        val state: BulkAdActionCompletedState,
        val isAfterAction: Boolean
    ) : BulkAdActionStatusUiState

    data class InProgress(val progress: Int) : BulkAdActionStatusUiState
}
