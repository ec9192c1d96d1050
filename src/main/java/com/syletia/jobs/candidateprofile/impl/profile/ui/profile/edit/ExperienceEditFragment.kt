package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.buildViewDataBinding
import candidateprofile.binding.ExperienceEditBinding2
import profile.ProfilePageFragment
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment

/**
 * The profile page's experience sheet (written from its caller, ProfileFragment's ExperienceEditDialog event, and
 * its binding, ExperienceEditBinding2): the experience at [position] of the profile (none for a new one, -1); Save
 * sends the edited title, company and description in its place, Delete removes it.
 */
class ExperienceEditFragment : EditBottomSheetDialogFragment() {

    private var _binding: ExperienceEditBinding2? = null
    val binding: ExperienceEditBinding2 get() = requireNotNull(_binding)

    private val position: Int get() = arguments?.getInt(ARG_POSITION, -1) ?: -1

    private val experience get() = candidateProfileViewModel.profile.value?.experiences?.getOrNull(position)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = buildViewDataBinding({ i, c, a -> ExperienceEditBinding2.inflate(i, c, a, null) }, container) {
            setViewModel(candidateProfileViewModel)
            setExperienceData(experience)
            setOnSaveClick { onSaveClicked() }
            setOnDeleteClick { onDeleteClicked() }
        }
        return binding.root
    }

    private fun onSaveClicked() {
        val old = experience
        candidateProfileViewModel.sendExperienceCandidateProfile(
            position,
            (old ?: ProfilePageFragment.ExperienceData(null, null, null, null, null, null, null, false, "Experience")).copy(
                jobTitle = binding.titleEdit.text.toString(),
                employerName = binding.companyEdit.text.toString(),
                description = binding.descriptionEdit.text.toString(),
                isOngoing = binding.currentCheckBox.isChecked,
            )
        )
        dismiss()
    }

    private fun onDeleteClicked() {
        if (position != -1) candidateProfileViewModel.deleteExperienceCandidateProfile(position)
        dismiss()
    }

    companion object {
        private const val ARG_POSITION = "experience_position"

        fun newInstance(position: Int) = ExperienceEditFragment().apply {
            arguments = Bundle().apply { putInt(ARG_POSITION, position) }
        }
    }
}
