/*
 * Suspending entry point that records one page view and then hands every event from the view
 * model's events flow to a BulkAdActionEventCollector, which shows snackbars and performs
 * navigation.
 */
package com.norravia.myads.impl.bulk.actions.ui

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.norravia.myads.impl.bulk.actions.BulkActionsDestination
import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionViewModel

internal suspend fun BulkAdActionCollectLambda(
    viewModel: BulkAdActionViewModel,
    context: Context,
    scaffoldState: ScaffoldState,
    navController: NavController,
    startDestination: BulkActionsDestination
) {
    // Tracking runs once, before collection starts, and uses the view model's own scope rather
    // than the caller's.
    viewModel.trackPageView(viewModel.viewModelScope, "bulk_action")
    // collect suspends for as long as the flow keeps emitting, so this function returns only when
    // the flow completes or the calling coroutine is cancelled.
    viewModel.events.collect(
        BulkAdActionEventCollector(
            context,
            scaffoldState,
            navController,
            startDestination
        )
    )
}
