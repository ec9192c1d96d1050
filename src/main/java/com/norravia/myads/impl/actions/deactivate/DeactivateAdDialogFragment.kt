package com.norravia.myads.impl.actions.deactivate

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.actions.datasource.ActionsRepository
import kotlinx.coroutines.launch

/**
 * Asks the owner to confirm deactivating (finishing) the ad; on confirm deactivates it and reports
 * under "security_dialog_request_key" whether that went through ("security_dialog_page_opened").
 */
class DeactivateAdDialogFragment : DeactivateAdDialogBase() {

    lateinit var actionsRepository: ActionsRepository

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.my_ads_deactivate_ad_question)
            .setPositiveButton(R.string.my_ads_deactivate_ad) { _, _ -> deactivate(requireArguments().getString(KEY_AD_ID).orEmpty()) }
            .setNegativeButton(R.string.cancel, null)
            .create()

    /** Runs on the host's scope: the dialog is gone before the answer comes. */
    private fun deactivate(adId: String) {
        val resultManager = parentFragmentManager
        requireParentFragment().lifecycleScope.launch {
            val done = adId.toIntOrNull()?.let { actionsRepository.deactivateAd(it).isSuccess } ?: false
            resultManager.setFragmentResult("security_dialog_request_key", bundleOf("security_dialog_page_opened" to done))
        }
    }

    companion object {
        private const val KEY_AD_ID = "adId"

        fun newInstance(adId: String) = DeactivateAdDialogFragment().apply { arguments = bundleOf(KEY_AD_ID to adId) }
    }
}
