package com.norravia.myads.impl.actions.remove

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.actions.datasource.ActionsRepository
import kotlinx.coroutines.launch

/**
 * Asks the owner to confirm removing the ad; on confirm removes it and reports under "removeAd"
 * whether that worked ("removeSuccessful"), which OwnerActionsController listens for.
 */
class RemoveAdDialogFragment : BaseDialogFragment() {

    lateinit var actionsRepository: ActionsRepository

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.my_ads_remove_ad_question)
            .setPositiveButton(R.string.my_ads_remove_ad) { _, _ -> removeAd(requireArguments().getInt(KEY_AD_ID)) }
            .setNegativeButton(R.string.cancel, null)
            .create()

    /** Runs on the host's scope: the dialog is gone before the answer comes. */
    private fun removeAd(adId: Int) {
        val resultManager = parentFragmentManager
        requireParentFragment().lifecycleScope.launch {
            val removed = actionsRepository.removeAd(adId).isSuccess
            resultManager.setFragmentResult("removeAd", bundleOf("removeSuccessful" to removed))
        }
    }

    companion object {
        private const val KEY_AD_ID = "adId"

        fun newInstance(adId: Int) = RemoveAdDialogFragment().apply { arguments = bundleOf(KEY_AD_ID to adId) }
    }
}
