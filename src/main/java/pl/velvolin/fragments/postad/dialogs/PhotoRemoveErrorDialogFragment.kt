/*
 * Shows a simple alert saying that a photo could not be removed because of a connection error. It
 * has one OK button with no click listener, so pressing it only closes the dialog.
 */
package pl.velvolin.fragments.postad.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fixeads.olxportugal.R

class PhotoRemoveErrorDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = PhotoRemoveErrorDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.photo_connection_error_while_removing)
            .setNegativeButton(android.R.string.ok, null)
            .create()
    }
}
