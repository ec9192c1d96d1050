/*
 * Reacts to one-off bulk-action events from the view model: message events become an error
 * snackbar, and navigate events open the history destination. emit sends each value to
 * handleAction. For navigation, handleAction builds nav options that pop the back stack up to and
 * including the start destination. The collector keeps no state of its own beyond the UI handles
 * it is given at construction.
 */
package com.norravia.myads.impl.bulk.actions.ui

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.norravia.myads.impl.bulk.actions.BulkActionsDestination
import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionEvent
import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionEvent.BulkAdActionMessageEvent
import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionEvent.BulkAdActionNavigateEvent
import kotlinx.coroutines.flow.FlowCollector
import utils.getErrorMessage

internal class BulkAdActionEventCollector(
    private val context: Context,
    private val scaffoldState: ScaffoldState,
    private val navController: NavController,
    private val startDestination: BulkActionsDestination
) : FlowCollector<BulkAdActionEvent> {
    override suspend fun emit(value: BulkAdActionEvent) {
        handleAction(value)
    }

    private suspend fun handleAction(action: BulkAdActionEvent) {
        return when (action) {
            is BulkAdActionMessageEvent -> handleErrorEvent(action)
            is BulkAdActionNavigateEvent -> {
                // Builds the history route from the event's result and three fixed flags, then
                // removes the start destination and everything above it from the back stack before
                // the new entry is pushed.
                navController.navigate(
                    BulkActionsDestination.HistoryDestination.create(
                        action.result,
                        false,
                        false,
                        true
                    )
                ) { navigateToDestination(startDestination, this) }
            }
        }
    }

    private fun navigateToDestination(
        destination: BulkActionsDestination,
        it: NavOptionsBuilder
    ) {
        // popUpTo takes the route of the destination passed in, so that destination must already
        // be on the back stack for anything to be popped.
        it.popUpTo(destination.route) { configurePopUpTo(this) }
    }

    private fun configurePopUpTo(it: PopUpToBuilder) {
        it.inclusive = true
    }

    /**
     * showSnackbar suspends until the snackbar is dismissed or times out, so emit does not return
     * and the next event waits until then.
     */
    private suspend fun handleErrorEvent(action: BulkAdActionMessageEvent) {
        val errorMessage = getErrorMessage(action.error, context)
        scaffoldState.snackbarHostState.showSnackbar(errorMessage)
    }
}
