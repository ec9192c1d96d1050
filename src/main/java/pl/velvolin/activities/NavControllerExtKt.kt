/*
 * Extensions that look up an action id on the current destination, then on the graph, and navigate
 * only when the action exists.
 */
package pl.velvolin.activities

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

fun NavController.navigateIfNotCurrent(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    val action =
        currentDestination?.getAction(
            resId
        )
            ?: graph.getAction(
                resId
            )

    // An unknown id, or an action whose target is already current, does nothing.
    if (action != null && (currentDestination?.id != action.destinationId)) {
        navigate(resId, args, navOptions, navigatorExtras)
    }
}

fun NavController.navigateSafely(navDirections: NavDirections) {
    navigateIfNotCurrent(navDirections.actionId, navDirections.arguments)
}
