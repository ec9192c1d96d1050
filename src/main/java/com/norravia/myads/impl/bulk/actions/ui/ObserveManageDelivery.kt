/*
 * Wires the manage-delivery screen to the activity by starting two coroutines in the receiving
 * scope, which run concurrently and stop when that scope is cancelled. One mirrors the toolbar
 * view model's state into menu visibility while the activity is started. The other turns manage
 * events into a snackbar on error or navigation to history on success.
 */
package com.norravia.myads.impl.bulk.actions.ui

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.norravia.myads.impl.bulk.actions.BulkActionsDestination
import com.norravia.myads.impl.bulk.actions.manage.ManageDeliveryViewModel
import com.norravia.myads.impl.bulk.actions.manage.ManageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import utils.getErrorMessage

internal fun CoroutineScope.observeManageDelivery(
    manageViewModel: ManageDeliveryViewModel,
    toolbarViewModel: BulkActionsViewModel,
    activity: BulkActionsActivity,
    isMenuVisible: MutableState<Boolean>,
    scaffoldState: ScaffoldState,
    context: Context,
    navController: NavHostController,
    startDestination: BulkActionsDestination,
) {
    // Runs in the view model's own scope, so a page view is recorded on every call of this
    // function.
    manageViewModel.trackPageView(
        manageViewModel.viewModelScope,
        "bulk_actions_manage_delivery"
    )
    launch {
        // Collection pauses below STARTED and resumes when the activity returns, so no menu
        // updates happen in the background.
        toolbarViewModel.state.flowWithLifecycle(
            lifecycle = activity.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        ).collect {
            isMenuVisible.value = it as Boolean
            // Forces the options menu to be rebuilt so the new visibility takes effect.
            activity.invalidateOptionsMenu()
        }
    }
    launch {
        // Events are handled one at a time; showSnackbar suspends until the snackbar is dismissed,
        // so later events wait behind it.
        manageViewModel.eventsFlow.collect {
            when (it) {
                is ManageEvent.SubmitError ->
                    scaffoldState.snackbarHostState.showSnackbar(getErrorMessage(it.throwable, context))
                is ManageEvent.SubmitSuccess ->
                    navController.navigate(
                        BulkActionsDestination.HistoryDestination.createRoute(
                            it.id,
                            isDelivery = true,
                            isAfterAction = false,
                            backAfterAction = true
                        )
                    ) {
                        // Inclusive popping removes the start destination and everything above it,
                        // so Back from history does not return to the manage screen.
                        popUpTo(startDestination.route) {
                            inclusive = true
                        }
                    }
            }
        }
    }
}
