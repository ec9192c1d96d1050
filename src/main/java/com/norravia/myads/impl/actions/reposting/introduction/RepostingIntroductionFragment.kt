/*
 * Shows one fixed message about reposting with an OK button that only dismisses it. It takes no
 * arguments or state, so newInstance only constructs it and recreation rebuilds the same dialog.
 */
package com.norravia.myads.impl.actions.reposting.introduction

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fixeads.olxportugal.R

/** What reposting is, opened from the reposting onboarding on the owner's list. */
class RepostingIntroductionFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.my_ads_reposting_intro)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance() = RepostingIntroductionFragment()
    }
}
