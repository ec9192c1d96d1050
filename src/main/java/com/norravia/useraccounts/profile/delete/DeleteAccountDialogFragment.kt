/*
 * Non-cancelable dialog that requests account deletion by email and reports the outcome with
 * toasts. Confirming starts the view model's deleteUser and keeps the dialog open. The status and
 * errors flows, collected once the activity is created, decide what follows: a result toasts and
 * dismisses the dialog, while an error only toasts.
 */
package com.norravia.useraccounts.profile.delete

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.drawable.StringResources
import app.ui.OlxAlertDialog
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.useraccounts.profile.data.repository.exception.DeleteAccountExceptions
import user.profile.DeleteAccountResult

class DeleteAccountDialogFragment : DeleteAccountFragmentBase() {

    private val viewModel by viewModels<DeleteAccountViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): OlxAlertDialog {

        return OlxAlertDialog(
            context = requireContext(),
            titleRes = StringResources.settings_delete_account,
            description = getString(StringResources.settings_delete_account_via_mail_text),
            confirmTextRes = StringResources.delete_account_by_sending_email,
            cancelTextRes = StringResources.close,
            confirmAction = { requestDeletion() },
            cancelable = false,
            dismissOnConfirm = false,
        )

    }


    private fun requestDeletion() {
        viewModel.deleteUser()
        // Shown right away, before the deletion call has any result.
        Toast.makeText(context, StringResources.photos_sending, Toast.LENGTH_SHORT).show()
    }

    private fun getErrorMessage(ex: Throwable): String {
        // Only a General exception supplies its own text; any other throwable, or a null
        // errorMessage, falls back to the default error string.
        return (ex as? DeleteAccountExceptions.General)?.errorMessage
            ?: getString(StringResources.error_default)
    }

    private fun observeStatus() {
        collectLatestLifecycleFlow(viewModel.status) { result -> showResult(result) }
        collectLatestLifecycleFlow(viewModel.errors) { t -> showError(t) }
    }

    private fun showError(throwable: Throwable) {
        Toast.makeText(context, getErrorMessage(throwable), Toast.LENGTH_SHORT).show()
    }

    private fun showResult(result: DeleteAccountResult) {
        // A null message from the result falls back to the generic email-sent text.
        val msg = result.message ?: getString(StringResources.delete_account_email_sent)
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        // Allowing state loss keeps the dismiss from throwing if the fragment state is already
        // saved.
        dismissAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeStatus()
    }

    companion object {
        fun newInstance(): DeleteAccountDialogFragment {
            return DeleteAccountDialogFragment()
        }
    }
}
