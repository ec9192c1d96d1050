/*
 * Fragment counterparts of the activity helpers: a warning dialog, a snackbar on the fragment's
 * view, network-aware error text and an update dialog that leads to the store listing.
 */
package com.syletia.olx.monetization.presentation.common

import androidx.fragment.app.Fragment
import com.norravia.common.util.GoogleMarketConsts
import java.net.UnknownHostException
import app.drawable.DrawableIds
import app.drawable.StringResources
import app.ui.CustomSnackbar
import app.ui.OlxAlertDialog

/**
 * Shows a modal alert dialog rather than a snackbar, with the fixed generic title and the given
 * message as its description; requireContext throws if the fragment is not attached.
 */
fun Fragment.showWarningSnackBar(message: String) {
    OlxAlertDialog(
        requireContext(),
        titleRes = StringResources.something_went_wrong,
        description = message,
        confirmTextRes = StringResources.got_it,
        iconRes = DrawableIds.olx_ic_warning
    ).show()
}
fun Fragment.showSnackBar(message: String) {
    // Does nothing when the fragment has no view, for example before onCreateView or after
    // onDestroyView.
    view?.let { CustomSnackbar.createDefault(it, -1, message = message).show() }
}

fun Fragment.showError(e: Throwable) {
    showSnackBar(
        if (e is UnknownHostException || e.cause is UnknownHostException) {
            getString(StringResources.error_message_no_internet)
        } else getString(StringResources.something_went_wrong)
    )
}

fun Fragment.showAppUpdateDialog() {
    OlxAlertDialog(
        requireContext(),
        titleRes = StringResources.app_update_new_version_available,
        descriptionRes = StringResources.app_update_new_version_force,
        confirmTextRes = StringResources.app_update_update,
        cancelTextRes = StringResources.app_update_no_thanks,
        confirmAction = { openGooglePlay() }
    ).show()
}

fun Fragment.openGooglePlay() {
    GoogleMarketConsts.openAppInMarket(requireContext())
}
