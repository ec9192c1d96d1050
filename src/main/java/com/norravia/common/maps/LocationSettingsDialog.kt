/*
 * Shows an alert saying location services are off, with a button that opens the system
 * location-source settings and a cancel button that only dismisses. The dialog is rebuilt in
 * onCreateDialog, so it survives recreation as a DialogFragment.
 */
package com.norravia.common.maps

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.drawable.StringResources

class LocationSettingsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(StringResources.location_services_are_disabled_if_you_want_to_use_your_location_you_have_to_enable_them)
            .setPositiveButton(StringResources.location_show_settings) { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // A device may have no activity for this action; the exception is swallowed, so
                // the tap then just dismisses the dialog.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            .setNegativeButton(StringResources.location_dialog_cancel, null)
            .create()
    }

    companion object {
        fun newInstance(): LocationSettingsDialog = LocationSettingsDialog()
    }
}
