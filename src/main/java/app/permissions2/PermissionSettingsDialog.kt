/*
 * Shows a dialog explaining that permissions can be granted in the app settings, with a confirm
 * button that opens this app's system details screen. An optional explanation string resource,
 * passed through the arguments, is placed in front of the standard settings sentence.
 */
package app.permissions2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.drawable.StringResources
import app.ui.OlxAlertDialog

internal class PermissionSettingsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val resourceId = arguments?.getInt(ARG_EXPLANATION)
        // resourceId is null only when the dialog has no arguments bundle; in that case only the
        // standard settings sentence is shown.
        val text = when (resourceId) {
            null -> getString(StringResources.privilege_permissions_could_be_granted_in_app_settings)
            else -> (getString(resourceId) + " " + getString(StringResources.privilege_permissions_could_be_granted_in_app_settings))
        }

        return OlxAlertDialog(
            context = requireContext(),
            titleRes = StringResources.privilege_explanation,
            description = text,
            confirmTextRes = StringResources.privilege_show_settings,
            cancelTextRes = StringResources.cancel,
            confirmAction = { startActivity(createAppSettingsIntent(requireContext())) }
        )
    }

    /**
     * Uses the platform's application details settings action with a package URI built from this
     * app's package name.
     */
    private fun createAppSettingsIntent(context: Context): Intent {
        return Intent(
            "android.settings.APPLICATION_DETAILS_SETTINGS",
            Uri.fromParts("package", context.getPackageName(), null)
        )
    }

    companion object {
        const val ARG_EXPLANATION: String = "explanation_resource"

        fun newInstance(explanationResource: Int): PermissionSettingsDialog {
            val args = Bundle()
            // This literal key equals ARG_EXPLANATION, which onCreateDialog reads back.
            args.putInt("explanation_resource", explanationResource)
            val dialog = PermissionSettingsDialog()
            dialog.setArguments(args)
            return dialog
        }
    }
}
