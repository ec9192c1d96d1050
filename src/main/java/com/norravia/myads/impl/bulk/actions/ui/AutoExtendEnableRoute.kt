/*
 * Renders the bulk screen that turns auto-extend on, handing BulkAdActionActivityContent the
 * scaffold, controller and start destination together with BulkAdAction.AutoExtendEnable. Titles
 * reported by that content are stored in the titleState shared across the nav host's routes, so
 * the app's title reflects whichever screen set it most recently.
 */
package com.norravia.myads.impl.bulk.actions.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norravia.myads.impl.bulk.actions.BulkActionsDestination
import com.norravia.myads.impl.bulk.actions.ads.models.BulkAdAction

internal class AutoExtendEnableRoute(
    private val activity: BulkActionsActivity,
    private val context: Context,
    private val scaffoldState: ScaffoldState,
    private val navController: NavHostController,
    private val destination: BulkActionsDestination,
    private val titleState: MutableState<String?>
) {
    @Composable
    fun composeContent(composable: AnimatedVisibilityScope, navBackStackEntry: NavBackStackEntry) {
        // activity becomes the implicit receiver for the content call.
        activity.apply {
            // Only bulkAdAction differs from the other action routes; startRoute is the host's
            // start destination.
            BulkAdActionActivityContent(
                context = context,
                scaffoldState = scaffoldState,
                navController = navController,
                startRoute = destination,
                bulkAdAction = BulkAdAction.AutoExtendEnable,
                onTitleChange = { setTitle(titleState, it) }
            )
        }
    }

    /**
     * Only caller is onTitleChange; each call replaces the previous title, null included.
     */
    private fun setTitle(titleState: MutableState<String?>, title: String?) {
        activity.apply {
            titleState.value = title
        }
    }
}
