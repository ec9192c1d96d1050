package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.buildViewDataBinding
import candidateprofile.binding.FragmentProfileInterestEditBinding
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment

/**
 * The profile page's interests sheet (written from its caller, ProfileFragment's InterestsEditDialog event, and its
 * binding, FragmentProfileInterestEditBinding: the profile's interests in one text field; the close icon and the
 * primary button close the sheet, the secondary button saves the text through the activity's view model).
 */
class InterestEditFragment : EditBottomSheetDialogFragment() {

    private var _binding: FragmentProfileInterestEditBinding? = null
    /**
     * Throws if read before onCreateView has assigned the binding.
     */
    val binding: FragmentProfileInterestEditBinding get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = buildViewDataBinding(FragmentProfileInterestEditBinding::inflateView, container) {
            setViewModel(candidateProfileViewModel)
            setOnPrimaryClick { dismiss() }
            setOnSecondaryClick { onSaveClicked() }
        }
        return binding.root
    }

    private fun onSaveClicked() {
        candidateProfileViewModel.sendInterestsUpdateCandidateProfile(binding.interestsEditText.text.toString())
        dismiss()
    }
}
