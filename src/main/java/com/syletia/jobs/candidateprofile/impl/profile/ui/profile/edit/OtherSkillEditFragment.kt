/*
 * A bottom sheet shows the candidate's other skills through SkillsAdapter and lets the user add,
 * edit and delete them before saving to the view model. Adding and editing both open
 * OtherSkillEditDialog as a child fragment, and the dialog reports back through onSkillConfirmed,
 * which updates the adapter. Edit and delete events arrive on the view model's skillsFlow,
 * collected once the view exists. After each change canSave compares the adapter's list with the
 * profile's stored skills to enable the save button, and saving sends the list to the view model
 * and closes the sheet.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import candidate.adapters.ProfilePresenter
import candidate.adapters.SkillsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.buildViewDataBinding
import com.norravia.common.core.android.collectLifecycleFlow
import candidateprofile.binding.FragmentProfileOtherSkillsEditBinding
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel.OtherSkillEvent
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment

class OtherSkillEditFragment : EditBottomSheetDialogFragment(), OtherSkillEditDialog.EditSkillInterface {
    private var binding: FragmentProfileOtherSkillsEditBinding? = null
    /**
     * Lazy, so requireContext runs only on first use in onCreateView, after the fragment is
     * attached.
     */
    private val skillsAdapter by lazy { createSkillsAdapter() }
    /**
     * Once any existing skill is replaced this stays true, so save stays enabled for the rest of
     * this sheet's life.
     */
    private var isSkillEdited = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = buildViewDataBinding(FragmentProfileOtherSkillsEditBinding::inflate, container) {
            viewModel = candidateProfileViewModel
            skillsList.adapter = skillsAdapter
            onEditClick = { onCloseClicked() }
            onSaveClick = { onSaveClicked() }
            onAddClick = { onAddClicked() }
        }
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    private fun setObservers() {
        collectLifecycleFlow(candidateProfileViewModel.skillsFlow) { event ->
            onEvent(event)
        }
    }

    private fun onEvent(event: OtherSkillEvent) {
        when (event) {
            is OtherSkillEvent.EditOtherSkill -> {
                // A null skill opens nothing. Adding through childFragmentManager makes this
                // fragment the dialog's parentFragment, which the dialog uses as its callback.
                event.skill?.apply {
                    childFragmentManager.beginTransaction().add(
                        OtherSkillEditDialog.newInstance(this, event.position),
                        "skills_dialog"
                    ).commit()
                }
            }

            OtherSkillEvent.DeleteOtherSkill -> {
                tracker.trackEvent("jobs_delete_other")
                requireBinding().saveButton.isEnabled = canSave()
            }
        }
    }

    override fun onSkillConfirmed(skill: String, skillPosition: Int) {
        // -1 comes from the add path, because newInstance defaults the position to -1.
        if (skillPosition == -1) {
            skillsAdapter.addSkill(skill)
        } else {
            skillsAdapter.replaceSkill(skill, skillPosition)
            isSkillEdited = true
        }

        requireBinding().saveButton.isEnabled = canSave()
    }

    private fun onCloseClicked() {
        tracker.trackEvent("jobs_cancel_other")
        dismiss()
    }

    private fun onSaveClicked() {
        if (canSave()) {
            tracker.trackEvent("jobs_save_other")
            candidateProfileViewModel.sendSkillsUpdateCandidateProfile(skillsAdapter.skills.map { it as String })
            dismiss()
        }
    }

    /**
     * Profile [A, B] with adapter [A, B, C] differs in count and gives true. An unedited [A, B]
     * gives false. With no profile loaded the size is null, which never equals the count, so the
     * result is true.
     */
    private fun canSave(): Boolean = isSkillEdited || skillsAdapter.getItemCount() != candidateProfileViewModel.profile.value?.skills?.size || candidateProfileViewModel.profile.value?.skills?.containsAll(skillsAdapter.skills.map { it as String }) == false

    private fun onAddClicked() {
        tracker.trackEvent("jobs_add_other")
        childFragmentManager.beginTransaction().add(OtherSkillEditDialog.newInstance(), "skills_dialog")
            .commit()
    }

    private fun createSkillsAdapter(): SkillsAdapter {
        return SkillsAdapter(
            requireContext(),
            ProfilePresenter(candidateProfileViewModel)
        )
    }

    private fun requireBinding(): FragmentProfileOtherSkillsEditBinding {
        // This throws if called before onCreateView assigns the binding.
        return binding ?: throw IllegalArgumentException("Required value was null.")
    }

    companion object
}
