/*
 * Builds a confirmation dialog from the arguments that newInstance stores. The "enabled" flag
 * picks the title's question and the button text, and confirming asks for the opposite state. The
 * repository comes from the Hilt application component rather than a field. The outcome goes to
 * the parent fragment manager, so the dialog must be shown as a child of a fragment, or
 * requireParentFragment throws.
 */
package com.norravia.myads.impl.actions.reposting

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.injection.AppComponent
import app.injection.parts.myAdsActionsRepository
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.model.MyAdModel
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch

/**
 * Turns automatic reposting of the ad [adTitle] on or off (the opposite of its current state);
 * reports under "reposting_dialog_request_key" whether that worked ("reposting_dialog_success").
 */
class RepostingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A missing flag reads as false, so the dialog then offers enabling. With enabled = true
        // it shows the disable question and button and sends false.
        val enabled = args.getBoolean(KEY_ENABLED)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(if (enabled) R.string.my_ads_reposting_disable_question else R.string.my_ads_reposting_enable_question)
            .setPositiveButton(if (enabled) R.string.my_ads_reposting_disable else R.string.my_ads_reposting_enable) { _, _ ->
                update(args.getInt(KEY_AD_ID), !enabled)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /** Runs on the host's scope: the dialog is gone before the answer comes. */
    private fun update(adId: Int, enable: Boolean) {
        // Read before the launch, while the dialog is still attached. After it is dismissed,
        // parentFragmentManager and requireContext would throw.
        val resultManager = parentFragmentManager
        // Both casts throw ClassCastException unless the application implements
        // GeneratedComponentManagerHolder with an AppComponent.
        val app = (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        requireParentFragment().lifecycleScope.launch {
            val updated = app.myAdsActionsRepository().updateRepostingAd(adId, enable).isSuccess
            resultManager.setFragmentResult("reposting_dialog_request_key", bundleOf("reposting_dialog_success" to updated))
        }
    }

    companion object {
        private const val KEY_AD_ID = "adId"
        private const val KEY_TITLE = "adTitle"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_CATEGORIES = "categories"

        /**
         * Use this to create the dialog; onCreateDialog calls requireArguments, which throws when
         * no arguments were set.
         */
        fun newInstance(adId: Int, adTitle: String, enabled: Boolean, categories: List<MyAdModel.Category>) =
            RepostingDialogFragment().apply {
                // The categories are copied into an ArrayList, a concrete list type, before going
                // into the bundle.
                arguments = bundleOf(
                    KEY_AD_ID to adId,
                    KEY_TITLE to adTitle,
                    KEY_ENABLED to enabled,
                    KEY_CATEGORIES to ArrayList(categories),
                )
            }
    }
}
