/*
 * Shows phone verification as a Compose layout inside a bottom sheet that cannot be closed by
 * touching outside it, and locks the activity to portrait while the sheet is open. Opening the
 * dialog saves the activity's requested orientation, and dismissing it restores that orientation.
 * Arguments set by newInstance supply the success text and decide whether the host activity
 * finishes on failure. On success it posts a fragment result under request_account_verified and
 * dismisses; on cancel or close it first tracks a failure event.
 */
package com.norravia.phoneverification.impl

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.common.core.Country
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.setThemedContent
import javax.inject.Inject

internal class PhoneVerificationFragment : BasePhoneVerificationFragment() {

    @Suppress("MemberVisibilityCanBePrivate")
    @Inject
    internal lateinit var tracker: Tracker2
    @Inject
    lateinit var country: Country
    /**
     * Holds the orientation from before the sheet opened; onCreateDialog writes it and onDismiss
     * reads it back.
     */
    private var savedOrientation: Int = SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * False when no arguments are set or the key is absent.
     */
    private val shouldCloseOnFailure get() = arguments?.getBoolean("CLOSE_ON_FAILURE", false) ?: false

    fun setResultAccountVerified() {
        setFragmentResult(
            "request_account_verified",
            bundleOf("result_account_verified" to true)
        )
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {

            savedOrientation = requireActivity().requestedOrientation
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            setCanceledOnTouchOutside(false)

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree lifecycle, so it ends with the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setThemedContent {

                val successScreenText = arguments?.getString("SUCCESS_SCREEN_TEXT")

                PhoneVerificationLayout(
                    country = country,
                    successMessage = successScreenText,
                    tracker = tracker,
                    close = this@PhoneVerificationFragment::close,
                    onAccountVerifiedClose = this@PhoneVerificationFragment::setResultAccountVerified,
                )
            }
        }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or other cancel counts as a failure, so it goes through the same tracking
        // and optional activity finish as close.
        close()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the fragment is already detached, activity is null and the orientation is not
        // restored.
        activity?.requestedOrientation = savedOrientation
    }

    private fun close() {
        tracker.track("sms_verification_fail")
        if (shouldCloseOnFailure) activity?.finish()
        dismiss()
    }

    companion object {

        fun newInstance(
            closeOnFailure: Boolean,
            successScreenText: String?,
        ): PhoneVerificationFragment = PhoneVerificationFragment().apply {
            arguments = bundleOf(
                "CLOSE_ON_FAILURE" to closeOnFailure,
                "SUCCESS_SCREEN_TEXT" to successScreenText
            )
        }

    }

}
