/*
 * Shows the available contract types for the current country as chips in a bottom sheet and saves
 * the checked ones to the candidate profile. onCreateView builds the binding and hands it the view
 * model, the country code and the chip data. onViewCreated then gives each chip a listener that
 * re-enables or disables the save button by comparing the checked types with the profile. Save
 * maps the checked chips back to contract types, sends them and dismisses; cancel only tracks and
 * dismisses.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.children
import com.google.android.material.chip.Chip
import candidateprofile.binding.PreferencesContractTypeEditBinding
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.ContractType
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.toContractType
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment
import bindings.buildViewDataBinding

internal class PreferredContractTypeEditFragment : EditBottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading binding before that throws from requireNotNull.
     */
    private var _binding: PreferencesContractTypeEditBinding? = null
    private val binding: PreferencesContractTypeEditBinding
        get() = requireNotNull(_binding)

    private fun onCloseClicked() {
        tracker.trackEvent("jobs_cancel_preferred_contract")
        dismiss()
    }

    private fun onSaveClicked() {
        // Checked chips for which toContractType returns null are dropped, so the list sent can be
        // shorter than the number of checked chips.
        val contractTypes = binding.chipGroup.children.mapNotNull { it as? Chip }
            .filter { it.isChecked }
            .mapNotNull { it.toContractType(requireContext(), countryCode) }.toList()

        tracker.trackEvent("jobs_save_preferred_contract")
        preferencesViewModel.sendContractTypesCandidateProfile(contractTypes)
        dismiss()
    }

    private fun bindViewData(binding: PreferencesContractTypeEditBinding) {
        binding.viewModel = preferencesViewModel
        binding.title = countryCode
        binding.contractTypes = ContractType.getContractTypes(requireContext(), countryCode)
        binding.setOnCancelClick(::onCloseClicked)
        binding.setOnSaveClick(::onSaveClicked)
    }

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        tracker.trackPreferredContractSelection(isChecked)
        updateSaveButton()
    }

    private fun hasChanges(): Boolean {
        val contractType = binding.chipGroup.children
            .mapNotNull { it as? Chip }
            .filter { it.isChecked }
            .mapNotNull { it.toContractType(requireContext(), countryCode) }
            .toList()

        val previouslySelectedContractTypes =
            preferencesViewModel.profile.value?.contractTypes ?: return false
        // Example: stored [A, B] and checked [A] differ in size, so this returns true. Stored [A,
        // B] and checked [B, A] pass here, then fail the positional check below.
        if (previouslySelectedContractTypes.size != contractType.size) {
            return true
        }
        // The selection counts as changed when any position holds a different type
        previouslySelectedContractTypes.forEachIndexed { index, type ->
            if (contractType[index] != type) {
                return true
            }
        }
        return false
    }

    private fun updateSaveButton() {
        binding.nextButton.isEnabled = hasChanges()
    }

    private fun setupChipListeners() {
        binding.chipGroup
            .children.mapNotNull { it as? Chip }.forEach { chip ->
                chip.setOnCheckedChangeListener { buttonView, isChecked ->
                    onCheckedChanged(buttonView, isChecked)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = buildViewDataBinding(PreferencesContractTypeEditBinding::inflate, container) {
            bindViewData(this)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only chips already in chipGroup at this point get a listener, so the layout must have
        // created them during onCreateView.
        setupChipListeners()
    }
}
