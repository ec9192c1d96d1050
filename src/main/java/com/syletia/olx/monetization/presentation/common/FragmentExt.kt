package com.syletia.olx.monetization.presentation.common

import androidx.fragment.app.Fragment
import com.norravia.common.util.GoogleMarketConsts
import java.net.UnknownHostException
import app.drawable.DrawableIds
import app.drawable.StringResources
import app.ui.CustomSnackbar
import app.ui.OlxAlertDialog

fun Fragment.showWarningSnackBar(message: String) {
    OlxAlertDialog(
        requireContext(),
        titleResId = StringResources.something_went_wrong,
        bodyText = message,
        positiveResId = StringResources.got_it,
        iconResId = DrawableIds.olx_ic_warning
    ).show()
}
fun Fragment.showSnackBar(message: String) {
    // Before onCreateView or after onDestroyView the view is null and nothing is shown.
    view?.let { CustomSnackbar.createDefault(it, -1, message = message).a0() }
}

/**
 * Uses the same cause check as the Activity version, so a network failure wrapped one level deep
 * still shows the no-internet text.
 */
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
        titleResId = StringResources.app_update_new_version_available,
        bodyTextResId = StringResources.app_update_new_version_force,
        positiveResId = StringResources.app_update_update,
        negativeResId = StringResources.app_update_no_thanks,
        positiveAction = { openGooglePlay() }
    ).show()
}

fun Fragment.openGooglePlay() {
    // requireContext throws if the fragment is detached when the dialog's positive action runs.
    GoogleMarketConsts.openAppInMarket(requireContext())
}
