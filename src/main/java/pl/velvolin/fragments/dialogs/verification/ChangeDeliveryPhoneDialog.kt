/*
 * Shows a one-button confirmation dialog after phone verification, picking its layout and
 * analytics view event from the ChangeDeliveryPhoneFlow passed through newInstance. Both variants,
 * and cancelling too, report the same result under "request_account_verified" with a true flag, so
 * the caller gets one signal however the dialog ends. The flow argument must be set before
 * onCreateDialog runs, because reading it throws when it is absent.
 */
package pl.velvolin.fragments.dialogs.verification

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.drawable.DrawableRes
import app.drawable.StringResources
import basedialogs.BaseDialogFragment
import basedialogs.ResultBus
import com.norravia.common.util.Tracker2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import resources.LayoutIds
import resources.StringRes

@AndroidEntryPoint
class ChangeDeliveryPhoneDialog : BaseDialogFragment() {
    private val resultBus = ResultBus()

    @Inject lateinit var tracker: Tracker2

    /**
     * Read once on first use, with no synchronization; requireNotNull throws
     * IllegalArgumentException if the fragment was created without this argument, for example
     * without going through newInstance.
     */
    private val phoneFlow by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(arguments?.getParcelable<ChangeDeliveryPhoneFlow>("change_delivery_phone_flow"))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // Only the None flow gets the plain verified dialog; any other flow value gets the
        // delivery phone change success dialog.
        return if (phoneFlow == ChangeDeliveryPhoneFlow.None) createVerifiedDialog() else createSuccessDialog()
    }

    fun createVerifiedDialog(): AlertDialog {
        tracker.trackView("SMSverification_success")

        return AlertDialog.Builder(requireContext())
            .setPositiveButton(StringRes.ready) { _, _ ->
                sendAccountVerifiedResult()
            }
            .setView(LayoutInflater.from(context).inflate(LayoutIds.dialog_verify_user_verified, null))
            .create()
    }

    /**
     * Dismissing by back press or outside touch still delivers the verified result, the same as
     * the positive button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        sendAccountVerifiedResult()
    }

    private fun sendAccountVerifiedResult() {
        setFragmentResult(
            "request_account_verified",
            bundleOf("result_account_verified" to true)
        )
    }

    fun createSuccessDialog(): AlertDialog {
        tracker.trackView("delivery_change_number_success_page")

        return AlertDialog.Builder(requireContext())
            .setPositiveButton(StringResources.verify_account_success_change_phone_ok_btn) { _, _ ->
                sendAccountVerifiedResult()
                tracker.trackClick("delivery_change_number_purchase_proceed")
            }
            .setView(LayoutInflater.from(context).inflate(LayoutIds.dialog_verify_user_phone_verified, null))
            .create()
            .also {
                // The positive button exists only once the dialog is shown, so its parent is
                // styled from the show listener; the safe cast skips styling if that parent is not
                // a View.
                it.setOnShowListener { dialogInterface ->
                    // Give the positive button's container the teal background.
                    val view = (it.getButton(DialogInterface.BUTTON_POSITIVE).parent as? View) ?: return@setOnShowListener
                    view.setBackgroundResource(DrawableRes.olx_teal_bg_light)
                }
            }
    }

    companion object {
        fun newInstance(changeDeliveryPhoneFlow: ChangeDeliveryPhoneFlow): ChangeDeliveryPhoneDialog {
            return ChangeDeliveryPhoneDialog()
                .apply { arguments = bundleOf("change_delivery_phone_flow" to changeDeliveryPhoneFlow) }
        }
    }
}
