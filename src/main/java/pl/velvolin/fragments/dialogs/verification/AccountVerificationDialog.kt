/*
 * Checks the SMS code the user types. The confirm button starts loader 66 with a
 * ConfirmVerificationLoader for that code. Its callback either opens ChangeDeliveryPhoneDialog
 * with the flow from the arguments or puts the error under the code field, and the delivered
 * result destroys the loader. newInstance chooses which fragment to show, and every setting
 * reaches the dialog only through its arguments bundle.
 */
package pl.velvolin.fragments.dialogs.verification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.loader.app.LoaderManager
import app.sms.verification.getErrorMessage
import com.fixeads.olxportugal.R
import com.google.android.material.textfield.TextInputLayout
import com.norravia.phoneverification.impl.PhoneVerificationFragment
import com.norravia.phoneverification.impl.SmsVerificationData
import loading.LoadResult
import pl.velvolin.logic.loaders.bratevo.settings.ConfirmVerificationLoader
import resultloader.ResultLoaderCallbacks
import textinput.setUpInput

/**
 * The SMS code step of the phone verification: after PhoneVerificationDialog has asked for a code
 * to be sent, the user types it here and it is checked (PostingApi.verifySmsCode, through
 * ConfirmVerificationLoader). A right code opens the verified step (ChangeDeliveryPhoneDialog), which
 * gives the "request_account_verified" result; closing or cancelling finishes the activity when closeActivityOnFailure is set.
 * Written from its callers (PhoneVerificationDialog.postAccountVerification, FragmentAdActions); with no
 * phone number given (FragmentAdActions) nothing was sent, so newInstance gives the phone step first.
 */
class AccountVerificationDialog : AppCompatDialogFragment() {

    /**
     * Without arguments or without the key this is false, so closing leaves the activity open.
     */
    private val closeActivityOnFailure by lazy(LazyThreadSafetyMode.NONE) { arguments?.getBoolean("close_activity_on_failure", false) == true }

    private lateinit var codeLayout: TextInputLayout
    private lateinit var progressView: View
    private lateinit var dialogContent: View

    private fun createContentView(): View {
        // No parent is given because the alert dialog places the view through setView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_verify_user_code, null)
        codeLayout = view.findViewById(R.id.codeLayout)
        codeLayout.setUpInput()
        progressView = view.findViewById(R.id.progress_view)
        dialogContent = view.findViewById(R.id.dialogContent)

        // Joins whichever of the two arguments are present with a space; with neither it is empty,
        // and the filter below leaves only the top text in the description.
        val phoneNumber = listOfNotNull(arguments?.getString("code"), arguments?.getString("phone_number")).joinToString(" ")
        view.findViewById<TextView>(R.id.description).text =
            listOf(getString(R.string.verify_user_sms_top_text), phoneNumber).filter { it.isNotBlank() }.joinToString("\n")
        view.findViewById<View>(R.id.sentLimitInfo).visibility =
            if (arguments?.getBoolean("reached_sent_limit", false) == true) View.VISIBLE else View.GONE

        view.findViewById<Button>(R.id.confirmButton).apply {
            setText(R.string.verify)
            setOnClickListener {
                val code = codeLayout.editText?.text?.toString().orEmpty().trim()
                // A blank code is only flagged, and no request starts.
                if (code.isEmpty()) {
                    codeLayout.error = getString(R.string.olx_checkout_error_field_required)
                } else {
                    progressView.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the content's space, so the dialog does not
                    // shrink under the progress view.
                    dialogContent.visibility = View.INVISIBLE
                    // 66 is the loader id of the code check
                    LoaderManager.getInstance(this@AccountVerificationDialog).initLoader(66, null, createConfirmCallback(code))
                }
            }
        }
        view.findViewById<Button>(R.id.cancelButton).apply {
            setText(R.string.close)
            setOnClickListener {
                // dismiss does not call onCancel, so the failure close is done here; onCancel
                // covers back presses and outside touches.
                dismiss()
                closeOnFailure()
            }
        }
        return view
    }

    private fun createConfirmCallback(code: String) = object : ResultLoaderCallbacks<SmsVerificationData>() {
        override fun createLoader(id: Int, args: Bundle?) = ConfirmVerificationLoader(requireContext(), code)

        override fun onSuccess(data: SmsVerificationData) {
            // A reply that is not ok shows its own message, or the default error when it has none.
            if (data.isOk) {
                // The verified step (ChangeDeliveryPhoneDialog) gives the "request_account_verified" result.
                ChangeDeliveryPhoneDialog.newInstance(
                    arguments?.getParcelable("change_delivery_phone_flow") ?: ChangeDeliveryPhoneFlow.None
                ).show(parentFragmentManager, null)
                dismiss()
            } else {
                showCodeError(data.message)
            }
        }

        override fun onError(throwable: Exception) = showCodeError(throwable.getErrorMessage())

        override fun onResultDelivered(data: LoadResult) {
            super.onResultDelivered(data)
            // initLoader reuses a live loader with the same id, so without this a second tap would
            // get the earlier loader and its first code instead of checking the new one.
            LoaderManager.getInstance(this@AccountVerificationDialog).destroyLoader(66)
        }
    }

    private fun showCodeError(message: String?) {
        // The result can arrive after the dialog has left its manager, and the views are then left
        // alone.
        if (isAdded) {
            progressView.visibility = View.GONE
            dialogContent.visibility = View.VISIBLE
            codeLayout.error = message ?: getString(R.string.error_default)
        }
    }

    private fun closeOnFailure() {
        if (closeActivityOnFailure) activity?.finish()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeOnFailure()
    }

    /**
     * The content view, and with it the three lateinit views, is built again each time the dialog
     * is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.verify_user_verify)
            .setView(createContentView())
            .create()

    companion object {
        // Only the AccountVerificationDialog branch stores arguments. The
        // PhoneVerificationFragment branch gets just closeActivityOnFailure, and code,
        // reachedSentLimit, flow and isSellerCall are dropped.
        fun newInstance(
            code: String? = null,
            phoneNumber: String? = null,
            reachedSentLimit: Boolean = false,
            closeActivityOnFailure: Boolean = false,
            flow: ChangeDeliveryPhoneFlow = ChangeDeliveryPhoneFlow.None,
            isSellerCall: Boolean = false,
        ): AppCompatDialogFragment = if (phoneNumber == null) {
            // Nothing sent yet (my ads' account verification): the phone is asked for first.
            PhoneVerificationFragment.newInstance(closeOnFailure = closeActivityOnFailure, successScreenText = null)
        } else AccountVerificationDialog().apply {
            arguments = bundleOf(
                "code" to code,
                "phone_number" to phoneNumber,
                "reached_sent_limit" to reachedSentLimit,
                "close_activity_on_failure" to closeActivityOnFailure,
                "change_delivery_phone_flow" to flow,
                "is_seller_call" to isSellerCall,
            )
        }
    }
}
