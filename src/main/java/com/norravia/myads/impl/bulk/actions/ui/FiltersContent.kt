/*
 * Shows the filter screen for bulk actions, reading the current filters from the BulkFilters state
 * flow with lifecycle-aware collection. Applying new filters stores them in the view model and
 * pops back to the previous screen. Delivery-status selections are sent as analytics events on the
 * view model's scope. Selecting All sends no event.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.norravia.myads.impl.bulk.actions.filters.BulkFilters
import com.norravia.myads.impl.bulk.actions.filters.Filters
import com.norravia.myads.impl.bulk.actions.filters.FiltersScreen

/**
 * Composable content for the filters screen.
 *
 * Displays filter options for bulk actions.
 * Handles filter application and tracking.
 */
internal class FiltersContent(
    private val viewModel: BulkFilters,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // the screen keeps the last value until collection resumes.
        val filters = viewModel.filters.collectAsStateWithLifecycle()
        FiltersScreen(
            filters = filters.value,
            onUpdateFilters = {
                viewModel.setFilters(it)
                navController.popBackStack()
            },
            onTrackDeliveryStatus = {
                when (it) {
                    Filters.DeliveryStatus.All -> {}
                    // The event runs on viewModelScope, so it can finish after this composable
                    // leaves composition or the back stack is popped.
                    Filters.DeliveryStatus.Enabled -> viewModel.trackEvent(
                        viewModel.viewModelScope,
                        "bulk_actions_filter_ads_enabled"
                    )
                    Filters.DeliveryStatus.Disabled -> viewModel.trackEvent(
                        viewModel.viewModelScope,
                        "bulk_actions_filter_ads_disabled"
                    )
                }
            }
        )
    }
}
