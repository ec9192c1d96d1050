/*
 * Lets the user pick preferred working hours from a chip group in a bottom sheet and saves the
 * checked choices through the shared preferences view model. onCreateView builds the binding with
 * the hours for the current country code. onViewCreated then hooks every chip, so each toggle is
 * tracked and the reset button's enabled state is recomputed against the profile's stored hours.
 * Saving reads the checked chips again at click time.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import bindings.buildViewDataBinding
import com.google.android.material.chip.Chip
import candidateprofile.binding.WorkingHoursEditBinding
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.WorkingHoursType
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.toWorkingHoursType
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment

internal class PreferredWorkingHoursEditFragment : EditBottomSheetDialogFragment() {

    private var _binding: WorkingHoursEditBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    val binding: WorkingHoursEditBinding get() = requireNotNull(_binding)

    private fun hasChangedSelection(): Boolean {
        // Chips that toWorkingHoursType cannot map are dropped and never count toward the
        // selection.
        val selected = binding.workingHoursChipGroup.children
            .filterIsInstance<Chip>()
            .filter { it.isChecked }
            .mapNotNull { it.toWorkingHoursType(requireContext(), countryCode) }
            .toMutableList()

        // Without a stored selection nothing counts as changed; otherwise compare in order
        val initialSelection = preferencesViewModel.profile.value?.workingHours
        // The size check runs first, so indexing selected stays in range; order matters, so stored
        // [A, B] against checked [B, A] counts as changed.
        return initialSelection != null &&
                (initialSelection.size != selected.size ||
                        initialSelection.indices.any { selected[it] != initialSelection[it] })
    }

    private fun onCloseClicked() {
        tracker.trackEventByName("jobs_cancel_preferred_time")
        dismiss()
    }

    private fun onSaveClicked() {
        val selected = binding.workingHoursChipGroup.children
            .filterIsInstance<Chip>()
            .filter { it.isChecked }
            .mapNotNull { it.toWorkingHoursType(requireContext(), countryCode) }
            .toMutableList()
        tracker.trackEventByName("jobs_save_preferred_time")
        // Sends the checked types in chip order, or an empty list when nothing is checked.
        preferencesViewModel.sendWorkingHoursCandidateProfile(selected)
        dismiss()
    }

    private fun updateResetButton() {
        binding.resetButton.isEnabled = hasChangedSelection()
    }

    private fun attachChipListeners() {
        binding.workingHoursChipGroup.children
            .filterIsInstance<Chip>()
            .forEach { chip ->
                chip.setOnCheckedChangeListener { _, isChecked ->
                    tracker.trackPreferredTimeSelection(isChecked)
                    updateResetButton()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // As wired below, the binding's onResetClick runs the save path and onSelectClick runs the
        // close path.
        _binding = buildViewDataBinding(WorkingHoursEditBinding::inflate, container) {
            viewModel = preferencesViewModel
            selectedCategory = countryCode
            workingHours = WorkingHoursType.workingHoursFor(requireContext(), countryCode)
            onSelectClick = ::onCloseClicked
            onResetClick = ::onSaveClicked
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chips exist only after the binding is inflated, so their listeners are attached
        // here.
        attachChipListeners()
    }
}
