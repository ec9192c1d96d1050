/*
 * Shows the progress of a bulk ad action and routes its follow-up actions. On composition it
 * clears the shared empty flag and search text, gets a BulkAdActionStatusViewModel and starts a
 * collector that turns the view model's UI events into snackbars. The screen's callbacks retry
 * through reset, go to the overview history, open My Ads, or handle an error list.
 * Delivery-management errors are downloaded as a file when the network is up, and other errors
 * open the error-list destination.
 */
package com.norravia.myads.impl.bulk.actions.ui

import android.content.Context

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.norravia.common.network.NetworkChecker
import com.norravia.myads.impl.bulk.actions.BulkActionsDestination
import com.norravia.myads.impl.bulk.actions.status.BulkAdActionStatusScreen
import com.norravia.myads.impl.bulk.actions.status.BulkAdActionStatusViewModel

import app.drawable.StringResources

/**
 * Navigation destination for Bulk Ad Action Status screen.
 * Displays the status and progress of bulk ad actions.
 */
internal class BulkAdActionStatusDestination(
    private val context: Context,
    private val scaffoldState: ScaffoldState,
    private val navController: NavController,
    private val destination: BulkActionsDestination,
    private val activity: BulkActionsActivity,
    private val emptyState: MutableState<Boolean>,
    private val searchText: MutableState<String?>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        emptyState.value = false
        searchText.value = null
        val viewModel: BulkAdActionStatusViewModel = hiltViewModel()
        // Keyed on Unit, the collection starts once when this destination enters composition and
        // is cancelled when it leaves, so events are shown only while the screen is present.
        LaunchedEffect(Unit) {
            viewModel.uiEventFlow.collect(SnackbarMessageCollector(context, scaffoldState))
        }
        val state = viewModel.state
        BulkAdActionStatusScreen(
            state,
            onRetry = viewModel::reset,
            onHistoryClick = {
                navController.navigate(BulkActionsDestination.OverviewDestination.createRoute()) {
                    // Inclusive removes this status destination itself from the back stack, so
                    // going back from the history does not return to the status screen.
                    popUpTo(destination.route) { inclusive = true }
                }
            },
            onCheckErrorList = { errors ->
                if (errors.isManageDelivery) {
                    // Without a network, a no-internet message goes through the same UI event flow
                    // and appears as a snackbar, and no download is attempted.
                    if (!NetworkChecker.isNetworkAvailable(context)) {
                        viewModel.sendUiEvent(
                            BulkAdActionStatusViewModel.UiEvent.MessageEvent(
                                activity.getString(
                                    StringResources.error_no_internet
                                )
                            )
                        )
                    } else {
                        // When errorFile is null, nothing is downloaded and no message is shown.
                        errors.errorFile?.let {
                            viewModel.downloadErrorFile(it)
                        }
                    }
                } else {
                    // Opens the error list for this status id with true as the second route
                    // argument, again removing the status screen from the back stack.
                    navController.navigate(
                        BulkActionsDestination.ErrorListDestination.createRoute(
                            errors.statusId,
                            true
                        )
                    ) {
                        popUpTo(destination.route) { inclusive = true }
                    }
                }
            },
            onMyAdsNavigation = {
                activity.openMyAds(context)
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
