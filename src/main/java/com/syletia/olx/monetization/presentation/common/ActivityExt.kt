/*
 * Activity helpers that tell the user about failures and send them to the app's store listing.
 * Errors whose own type or direct cause is UnknownHostException get the no-internet text, and all
 * others get the generic one. showErrorSnackBar shows that text through a Compose snackbar host,
 * while showError shows it through a view-based snackbar placed by showSnackBar.
 * showAppUpdateDialog offers an update, and its confirm button calls openGooglePlay.
 */
package com.syletia.olx.monetization.presentation.common

import android.app.Activity
import android.view.View
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.norravia.common.util.GoogleMarketConsts
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.norravia.design.components.snackbar.OlxSnackbarType
import ids.Ids
import java.net.UnknownHostException
import resources.BR
import app.drawable.StringResources
import app.ui.CustomSnackbar
import app.ui.OlxAlertDialog

@Composable
fun Activity.showErrorSnackBar(olxSnackbarHostState: OlxSnackbarHostState, throwable: Throwable) {
    // Keyed on Unit, so the snackbar is launched once when this enters composition; recomposing
    // with a different throwable does not show it again.
    LaunchedEffect(Unit) {
        olxSnackbarHostState.showSnackbar(
            message = if (throwable is UnknownHostException || throwable.cause is UnknownHostException) {
                getString(StringResources.error_message_no_internet)
            } else getString(StringResources.something_went_wrong),
            type = OlxSnackbarType.Error,
            duration = SnackbarDuration.Short
        )
    }
}
fun Activity.showSnackBar(message: String) {
    // Falls back to the second container id when the first lookup returns null; when neither view
    // is found the message is dropped without any error.
    val parentView = findViewById<View>(BR.content) ?: findViewById<View>(Ids.composableContent)
    if (parentView != null) {
        CustomSnackbar.createDefault(parentView, -1, message = message).show()
    }
}
fun Activity.showError(e: Throwable) {
    showSnackBar(
        if (e is UnknownHostException || e.cause is UnknownHostException) {
            getString(StringResources.error_message_no_internet)
        } else getString(StringResources.something_went_wrong)
    )
}

fun Activity.showAppUpdateDialog() {
    OlxAlertDialog(
        this,
        titleRes = StringResources.app_update_new_version_available,
        descriptionRes = StringResources.app_update_new_version_force,
        confirmTextRes = StringResources.app_update_update,
        cancelTextRes = StringResources.app_update_no_thanks,
        confirmAction = { openGooglePlay() }
    ).show()
}

fun Activity.openGooglePlay() {
    GoogleMarketConsts.openAppInMarket(this)
}
