/*
 * Edits the candidate's list of preferred job titles, which is held in a SkillsAdapter inside a
 * bottom sheet. New titles and edits to existing ones go through a PreferredJobEditDialog child
 * dialog that reports back via onJobTitleEdited. Edit and delete requests arrive as events on the
 * view model's jobTitleFlow. After each change the add button's state is recomputed by comparing
 * the adapter with the profile's occupations. Save sends the adapter's titles and closes the sheet
 * only when something differs.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norravia.common.core.android.collectLifecycleFlow
import candidateprofile.binding.PreferencesJobTitleEditBinding
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment
import app.preferences.ui.PreferencesCallback
import app.preferences.ui.SkillsAdapter
import bindings.buildViewDataBinding

internal class PreferredJobEditFragment : EditBottomSheetDialogFragment(),
    PreferredJobEditDialog.EditPreferredJobInterface {

    private var _binding: PreferencesJobTitleEditBinding? = null
    private val binding: PreferencesJobTitleEditBinding
        get() = requireNotNull(_binding)

    /**
     * Built on first access, which happens in bindViewData during onCreateView, so the context and
     * view model must be available by then.
     */
    private val adapter: SkillsAdapter by lazy {
        createAdapter()
    }

    /**
     * Set once an existing title is changed and never reset, so from then on hasChanges always
     * returns true.
     */
    private var edited = false

    override fun onJobTitleEdited(jobTitle: String, jobTitlePosition: Int) {
        // Position -1 means a new title, which comes from the argument-less dialog opened by
        // onAddClicked. Any other position replaces the title at that index.
        if (jobTitlePosition == -1) {
            adapter.notifySkillAdded(jobTitle)
        } else {
            adapter.notifySkillChanged(jobTitle, jobTitlePosition)
            edited = true
        }
        binding.addButton.isEnabled = hasChanges()
    }

    companion object {
        /**
         * Stores the flag in the fragment arguments under "isFromCP" so it is kept if the fragment
         * is recreated.
         */
        fun newInstance(isFromCP: Boolean): PreferredJobEditFragment {
            val fragment = PreferredJobEditFragment()
            val args = Bundle()
            args.putBoolean("isFromCP", isFromCP)
            fragment.arguments = args
            return fragment
        }
    }

    private fun onAddClicked() {
        // The add event is tracked only when at least one title is already listed.
        if (adapter.itemCount != 0) {
            tracker.trackEvent("jobs_add_preferred_position")
        }

        val dialog = PreferredJobEditDialog.create()
        childFragmentManager.beginTransaction().add(dialog, "job_titles_dialog").commit()
    }

    private fun onCloseClicked() {
        tracker.trackEvent("jobs_cancel_preferred_position")
        dismiss()
    }

    private fun onSaveClicked() {
        // With no changes, tapping save does nothing and the sheet stays open.
        if (hasChanges()) {
            tracker.trackEvent("jobs_save_preferred_position")
            preferencesViewModel.sendJobTitlesUpdateCandidateProfile(adapter.getSkills())
            dismiss()
        }
    }

    private fun createAdapter(): SkillsAdapter {
        val context = requireContext()
        val preferencesCallback = PreferencesCallback(preferencesViewModel)
        return SkillsAdapter(context, preferencesCallback)
    }

    private fun hasChanges(): Boolean {
        if (edited) return true
        // Example: 2 occupations against 3 adapter items returns true. When no profile is loaded,
        // null never equals the item count, so this also returns true.
        return if (preferencesViewModel.profile.value?.occupations?.size != adapter.itemCount) {
            true
        } else {
            // When the sizes match, a reorder such as [X, Y] against [Y, X] is not a change; only
            // a title missing from occupations counts.
            preferencesViewModel.profile.value?.occupations?.containsAll(adapter.getSkills()) == false
        }
    }

    private fun bindViewData(binding: PreferencesJobTitleEditBinding) {
        binding.viewModel = preferencesViewModel
        binding.suggestionsList.adapter = adapter
        binding.setOnCancelClick(::onCloseClicked)
        binding.setOnSaveClick(::onSaveClicked)
        binding.setOnAddClick(::onAddClicked)
    }

    private fun setObservers() {
        // Collected from onViewCreated because onEvent reads binding, which exists only after
        // onCreateView.
        collectLifecycleFlow(preferencesViewModel.jobTitleFlow, ::onEvent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = buildViewDataBinding(PreferencesJobTitleEditBinding::inflate, container) {
            bindViewData(this)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    private fun onEvent(event: PreferencesViewModel.JobTitleEvent) {
        when (event) {
            is PreferencesViewModel.JobTitleEvent.EditJobTitle -> {
                val jobTitle = event.jobTitle
                // Edit events without a title are ignored.
                if (jobTitle != null) {
                    val dialog = PreferredJobEditDialog.create(jobTitle, event.position)
                    childFragmentManager.beginTransaction().add(dialog, "job_titles_dialog").commit()
                }
            }
            is PreferencesViewModel.JobTitleEvent.DeleteJobTitle -> {
                // The adapter is not touched here; the handler only records the deletion and
                // re-evaluates the add button.
                tracker.trackEvent("jobs_delete_preferred_position")
                binding.addButton.isEnabled = hasChanges()
            }
        }
    }
}
