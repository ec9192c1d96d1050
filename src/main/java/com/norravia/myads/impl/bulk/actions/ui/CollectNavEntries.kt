/*
 * Follows the navigation controller's current back-stack entry and copies each entry's arguments
 * and destination data into four shared Compose states: up-navigation, toolbar title, menu items
 * and menu visibility.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.t_2
import com.norravia.myads.impl.bulk.actions.getDestinationActions
import com.norravia.myads.impl.bulk.actions.getDestinationId
import com.norravia.myads.impl.bulk.actions.hasDestinationFlag

internal suspend fun collectNavEntries(
    navController: t_2,
    hasUpNavigation: MutableState<Boolean>,
    activity: BulkActionsActivity,
    toolbarTitle: MutableState<String?>,
    menuItems: MutableState<List<MenuItem>>,
    isMenuVisible: MutableState<Boolean>,
) {
    // Collecting suspends this function for as long as the flow emits, so callers must launch it
    // in a coroutine that outlives the screen.
    navController.currentBackStackEntryFlow.collect { backStackEntry ->
        hasUpNavigation.setLoadingState(
            backStackEntry.arguments?.getBoolean("hasUpNav", true) ?: true
        )
        toolbarTitle.setSearchText(
            backStackEntry.getDestinationId()?.let {
                activity.getString(it)
            }.takeIf {
                hasUpNavigation.isEmptyState()
            }
        )
        menuItems.setItems(
            backStackEntry.getDestinationActions()
        )
        isMenuVisible.setRefreshingState(
            !backStackEntry.hasDestinationFlag()
        )
    }
}
