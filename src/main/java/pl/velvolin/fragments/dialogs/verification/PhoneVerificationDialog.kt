/*
 * Asks the user for a phone number, builds a country prefix for it, and starts a loader that
 * requests an SMS verification code. The fragment arguments pick the flow, which changes the
 * title, the description and which info sections are visible. Confirm hides the form behind a
 * progress view and runs the loader. On success the main-thread handler shows
 * AccountVerificationDialog and dismisses this one; on a failed result or an exception the form
 * comes back with the message under the input. Close and cancel both report failure through the
 * tracker, which must be assigned before onCreateDialog runs.
 */
package pl.velvolin.fragments.dialogs.verification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import com.google.android.material.textfield.TextInputLayout
import com.norravia.common.util.Tracker2
import com.syletia.posting.PhonePrefixes
import com.norravia.phoneverification.impl.SmsVerificationData
import coreui.CommonIds
import app.drawable.StringResources
import loading.LoadResult
import pl.velvolin.logic.loaders.bratevo.settings.RequestVerificationLoader
import resultloader.ResultLoaderCallbacks
import smsverification.SmsVerificationDialogBase
import app.sms.verification.SmsVerificationTracker
import app.sms.verification.getErrorMessage
import textformat.setFormattedText
import textinput.setUpInput
import ui.validation.validateInput
import validation3.ValidatorBuilder
import verificationui.IdRes
import verificationui.LayoutIds
import verificationui.StringRes
import kotlin.LazyThreadSafetyMode

class PhoneVerificationDialog :
    SmsVerificationDialogBase() {

    /**
     * Must be assigned before onCreateDialog, which tracks an event at once; the cancel and close
     * paths also read it.
     */
    lateinit var tracker: Tracker2

    /**
     * Falls back to None when the argument is absent. LazyThreadSafetyMode.NONE skips locking, and
     * every read shown here happens in UI callbacks.
     */
    private val flow: ChangeDeliveryPhoneFlow by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<ChangeDeliveryPhoneFlow>("change_delivery_phone_flow") ?: ChangeDeliveryPhoneFlow.None
    }
    /**
     * Reads as false when there are no arguments or the key is missing.
     */
    private val closeActivityOnFailure by lazy(LazyThreadSafetyMode.NONE) { arguments?.getBoolean("close_activity_on_failure", false) == true }
    /**
     * Compared with the prefix (without "+") joined to the typed number, so a resubmission of the
     * same number is rejected before any request.
     */
    val userPhoneNumber: String? by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("userPhoneNumber") }

    private lateinit var phoneNumberLayout: TextInputLayout
    private lateinit var phoneNumberView: TextView
    private lateinit var progressView: View
    private lateinit var dialogContent: LinearLayout
    private lateinit var handler: Handler
    /**
     * Selects where the prefix is read on confirm: true means the text field, false means the
     * spinner. It stays true when no prefixes are found.
     */
    private var usingCountryCodeText = true

    private val navigator = SmsVerificationTracker()

    /**
     * Nothing in this class reassigns it, so the prefix lookup below always receives this initial
     * value.
     */
    private var countryCode: String = ""

    private val phoneValidator = ValidatorBuilder().required(true).build()

    private fun createContentView(): View {
        // The no-argument Handler binds to the calling thread's looper. It is created here, inside
        // onCreateDialog, so postAccountVerification posts back to that thread.
        handler = Handler()

        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_verify_user_sms, null)

        phoneNumberLayout = view.findViewById(IdRes.phoneNumberLayout)

        phoneNumberLayout.setUpInput()

        // Prefills the input from the "phone_number" argument; a null argument leaves it empty.
        phoneNumberLayout.editText?.setText(arguments?.getString("phone_number"))
        phoneNumberView = view.findViewById(IdRes.phone_number)
        progressView = view.findViewById(IdRes.progress_view)
        dialogContent = view.findViewById(IdRes.dialogContent)

        view.findViewById<TextView>(IdRes.description).setFormattedText(
            getString(
                if (flow == ChangeDeliveryPhoneFlow.None) {
                    StringResources.verify_user_sms_top_text
                } else {
                    StringResources.verify_user_change_phone_top_text
                }
            )
        )

        // Seller shows both singInExtraInfo and cardsExtraInfo, other non-None flows show only
        // singInExtraInfo, and None shows only extraInfo.
        view.findViewById<View>(IdRes.extraInfo).visibility = if (flow == ChangeDeliveryPhoneFlow.None) View.VISIBLE else View.GONE
        view.findViewById<View>(IdRes.singInExtraInfo).visibility = if (flow != ChangeDeliveryPhoneFlow.None) View.VISIBLE else View.GONE
        view.findViewById<View>(IdRes.cardsExtraInfo).visibility = if (flow == ChangeDeliveryPhoneFlow.Seller) View.VISIBLE else View.GONE

        view.findViewById<Button>(CommonIds.confirmButton).apply {
            this.setText(StringRes.proceed)
            this.setOnClickListener {
                // When validation fails, the click does nothing further.
                if (phoneNumberLayout.validateInput(phoneValidator)) {
                    // The source is chosen at click time, so it follows the flag set by the prefix
                    // setup further down.
                    val code = if (usingCountryCodeText) {
                        view.findViewById<TextView>(IdRes.phone_country_code).text.toString()
                    } else {
                        view.findViewById<Spinner>(IdRes.spinner_country_codes).selectedItem as String
                    }
                    val number = phoneNumberView.text.toString()

                    // Example: prefix "+48" and number "123456789" give "48123456789"; if that
                    // equals userPhoneNumber, an error is shown and no loader starts.
                    val userPhoneNumberStringContainsPhoneNumberFromAPI =
                        "${code.stripPlusPrefix()}$number" == userPhoneNumber
                    if (userPhoneNumberStringContainsPhoneNumberFromAPI) {
                        showPhoneError(getString(StringResources.validation_provide_different_phone_number))
                    } else {
                        progressView.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the form's space, so the dialog does
                        // not resize while loading.
                        dialogContent.visibility = View.INVISIBLE

                        // 65 is the loader id of the verification request
                        LoaderManager.getInstance(this@PhoneVerificationDialog)
                            .initLoader(65, null, createVerificationCallback(code, number))
                    }
                }
            }
        }

        view.findViewById<Button>(CommonIds.cancelButton).apply {
            this.setText(StringRes.close)
            this.setOnClickListener {
                dismiss()
                trackFailure(closeActivityOnFailure, this@PhoneVerificationDialog, tracker)
            }
        }

        // More than one prefix fills the spinner with "+"-formatted entries and makes it the
        // source. Exactly one non-empty prefix fills the visible text field. An empty list changes
        // nothing.
        val codes = PhonePrefixes.getPrefixesForCountry(countryCode)
        if (codes.isNotEmpty()) {
            if (codes.size > 1) {
                val spinnerCodesList = codes.map(::formatCountryCode)
                view.findViewById<Spinner>(IdRes.spinner_country_codes).apply {
                    this.adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_dropdown_item, spinnerCodesList)
                    this.visibility = View.VISIBLE
                }

                usingCountryCodeText = false
            } else {
                view.findViewById<EditText>(IdRes.phone_country_code).apply {
                    if (codes[0].isNotEmpty()) {
                        this.setText(formatCountryCode(codes[0]))
                        this.visibility = View.VISIBLE
                    }
                }

                usingCountryCodeText = true
            }
        }

        return view
    }

    /**
     * Runs later on the handler's thread. It skips the hand-off if the fragment is no longer added
     * or the manager has saved its state, because show commits a transaction, and that throws
     * after state is saved.
     */
    fun postAccountVerification(code: String?, phoneNumber: String?, reachedSentLimit: Boolean) {
        handler.post {
            if (this@PhoneVerificationDialog.isAdded) {
                val fragmentManager = this@PhoneVerificationDialog.parentFragmentManager
                if (fragmentManager.isStateSaved) return@post
                AccountVerificationDialog.Companion
                    .newInstance(code, phoneNumber, reachedSentLimit, closeActivityOnFailure, flow)
                    .show(fragmentManager, "account_verification")
                // Dismissed only after the next dialog is shown, so the flow stays on screen
                // without a gap.
                dismiss()
            }
        }
    }

    fun trackFailure(shouldCloseActivityOnFailure: Boolean, fragment: Fragment, tracker: Tracker2) {
        navigator.trackFailure(shouldCloseActivityOnFailure, fragment, tracker)
    }

    /**
     * Null code or number become empty strings for the loader. A null reachedSentLimit counts as
     * false.
     */
    fun createVerificationCallback(code: String?, number: String?) = object : ResultLoaderCallbacks<SmsVerificationData>() {
        override fun createLoader(id: Int, args: Bundle?) =
            RequestVerificationLoader(requireContext(), code ?: "", number ?: "")

        override fun onSuccess(result: SmsVerificationData) {
            if (result.isOk) {
                postAccountVerification(code, number, result.reachedSentLimit == true)
            } else {
                // A result that is not ok restores the form, as an exception does.
                showPhoneError(result.message)
                progressView.visibility = View.GONE
                dialogContent.visibility = View.VISIBLE
            }
        }

        override fun onError(e: Exception) {
            progressView.visibility = View.GONE
            dialogContent.visibility = View.VISIBLE
            showPhoneError(e.getErrorMessage())
        }

        override fun onResultDelivered(data: LoadResult) {
            super.onResultDelivered(data)
            // The loader is destroyed after delivery. Otherwise the next initLoader with the same
            // id would reuse this loader and its old result instead of sending a new request.
            LoaderManager.getInstance(this@PhoneVerificationDialog).destroyLoader(65)
        }
    }

    /**
     * Skipped when detached, because getString needs an attached context. A null message falls
     * back to the default error text.
     */
    private fun showPhoneError(message: String?) {
        if (isAdded) {
            phoneNumberLayout.error = message ?: getString(StringResources.error_default)
        }
    }

    /**
     * Example: "48" becomes "+48", and "+48" is returned unchanged.
     */
    fun formatCountryCode(code: String) = if (!code.startsWith("+")) {
        "+$code"
    } else {
        code
    }

    /**
     * Removes one leading "+" only: "++1" becomes "+1".
     */
    fun String.stripPlusPrefix() = if (startsWith("+")) {
        drop(1)
    } else this

    /**
     * Back or outside-tap cancellation reports failure the same way as the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackFailure(closeActivityOnFailure, this@PhoneVerificationDialog, tracker)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        tracker.track("SMSverification_asking_for_phone")
        return AlertDialog.Builder(requireContext())
            .setTitle(if (flow == ChangeDeliveryPhoneFlow.None) StringResources.verify_user_verify else StringResources.verify_user_change_phone_title)
            .setView(createContentView())
            .create()
    }

    companion object {
        /**
         * The flow value is stored as a Parcelable, matching the getParcelable read; null phone
         * strings are stored as null.
         */
        fun newInstance(
            closeActivityOnFailure: Boolean,
            changeDeliveryPhoneFlow: ChangeDeliveryPhoneFlow = ChangeDeliveryPhoneFlow.None,
            userPhoneNumber: String? = null,
            phoneNumber: String? = null
        ) =
            PhoneVerificationDialog().apply {
                this.arguments = bundleOf(
                    "close_activity_on_failure" to closeActivityOnFailure,
                    "change_delivery_phone_flow" to changeDeliveryPhoneFlow,
                    "userPhoneNumber" to userPhoneNumber,
                    "phone_number" to phoneNumber
                )
            }
    }
}
