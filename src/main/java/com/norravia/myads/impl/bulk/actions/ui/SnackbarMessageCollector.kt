/*
 * Shows each BulkAdActionStatusViewModel UI event as a snackbar on the given ScaffoldState. Error
 * events are turned into text by getErrorMessage with the context, and message events use their
 * message directly.
 */
package com.norravia.myads.impl.bulk.actions.ui

import android.content.Context

import androidx.compose.material.ScaffoldState

import com.norravia.myads.impl.bulk.actions.status.BulkAdActionStatusViewModel

import kotlinx.coroutines.flow.FlowCollector

import utils.getErrorMessage

internal class SnackbarMessageCollector(
    private val context: Context,
    private val scaffoldState: ScaffoldState
) : FlowCollector<BulkAdActionStatusViewModel.UiEvent> {
    override suspend fun emit(value: BulkAdActionStatusViewModel.UiEvent) {
        // showSnackbar suspends until the snackbar is dismissed, so the next event is not shown
        // until the current one is gone.
        scaffoldState.snackbarHostState.showSnackbar(value.string(context))
    }
    
    private fun BulkAdActionStatusViewModel.UiEvent.string(context: Context): String {
        return when (this) {
            is BulkAdActionStatusViewModel.UiEvent.ErrorEvent -> getErrorMessage(error, context)
            is BulkAdActionStatusViewModel.UiEvent.MessageEvent -> message
        }
    }
}
