/*
 * Edits a candidate's basic details (first name, surname, phone, email and year of birth) in a
 * bottom sheet. onCreateView inflates the binding and wires in the shared view model, the years
 * adapter and the cancel and save callbacks. onViewCreated then attaches listeners that clear
 * field errors and recompute whether Save is enabled, by comparing the form with the profile held
 * in the view model. Save validates the fields in order and, if all pass, sends one input object
 * and dismisses the sheet. The binding is only usable between onCreateView and onDestroyView.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import com.apollographql.apollo3.api.Optional
import candidateprofile.binding.FragmentProfileBasicEditBinding
import bindings.buildViewDataBinding
import candidate.profile.input2.CandidateProfileBasicInfoInput
import app.form.FormValidators.createEmailValidator
import app.form.FormValidators.createPhoneValidator
import app.form.FormValidators.createRequiredTextValidator
import app.form.validateInput
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.utils.DateFormatUtils
import com.syletia.jobs.candidateprofile.impl.utils.ItemSelectedListener
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.attachTouchClearFocus
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.clearError
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.isPlaceholderSelected
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment

internal class BasicInfoEditFragment : EditBottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws when called
     * outside that window.
     */
    private var _binding: FragmentProfileBasicEditBinding? = null

    private val binding: FragmentProfileBasicEditBinding get() = requireNotNull(_binding)

    private fun hasChanges(): Boolean {
        val spinner = binding.spinnerYears
        // A placeholder selection maps to null; otherwise the selected string is parsed, so "1990"
        // gives 1990, and an item that is not a String gives null.
        val selectedYear = if (spinner.isPlaceholderSelected()) null else (spinner.selectedItem as? String)?.toInt()

        val profileDetails = candidateProfileViewModel.profile.value?.details

        val nameChanged = profileDetails?.firstName != binding.firstNameEditText.text.toString().trim() || profileDetails?.lastName != binding.surnameEditText.text.toString().trim()
        // Blank text becomes null, so a stored null phone and a field holding "   " count as
        // unchanged; the email line below does the same after trimming.
        val phoneChanged = profileDetails?.phoneNumber != binding.phoneEditText.text.toString().takeIf { it.isNotBlank() }
        val emailChanged = profileDetails?.emailAddress != binding.emailEditText.text.toString().trim().takeIf { it.isNotBlank() }
        val yearChanged = profileDetails?.yearOfBirth != selectedYear

        // Without a loaded profile, the flags above would report a change even for an empty form,
        // because null != "", so this branch enables Save only once something has been entered.
        if (profileDetails == null) {
            return binding.firstNameEditText.text.toString().isNotBlank() ||
                    binding.surnameEditText.text.toString().isNotBlank() ||
                    binding.phoneEditText.text.toString().isNotBlank() ||
                    binding.emailEditText.text.toString().isNotBlank() ||
                    selectedYear != null
        }

        return nameChanged || phoneChanged || emailChanged || yearChanged
    }

    // Stops at the first invalid field
    private fun isFormValid(): Boolean =
        binding.firstNameLayout.validateInput(createRequiredTextValidator()) &&
                binding.surnameLayout.validateInput(createRequiredTextValidator()) &&
                binding.emailLayout.validateInput(createEmailValidator()) &&
                binding.phoneLayout.validateInput(createPhoneValidator())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter is assigned here because yearsAdapter needs requireContext(), which is
        // available by the time onCreateView runs.
        _binding = buildViewDataBinding(FragmentProfileBasicEditBinding::inflate, container) {
            setViewModel(candidateProfileViewModel)
            spinnerYears.adapter = yearsAdapter
            setOnCancelClick(this@BasicInfoEditFragment::onCloseClicked)
            setOnSaveClick(this@BasicInfoEditFragment::onSaveClicked)
        }
        return binding.root
    }

    /**
     * Built once, on first access, from the year range; toMutableList hands the adapter its own
     * list.
     */
    private val yearsAdapter by lazy {
        AdapterFactory.createSpinnerAdapter(requireContext(), DateFormatUtils.getYearRange().toMutableList())
    }

    private fun onCloseClicked() {
        tracker.trackEvent("jobs_cancel_basic_info")
        dismiss()
    }

    private fun onSaveClicked() {
        // If any validator fails, nothing is sent and the sheet stays open.
        if (isFormValid()) {
            val spinner = binding.spinnerYears
            // Same year parsing as in hasChanges, so the saved value matches what was compared.
            val selectedYear = if (spinner.isPlaceholderSelected()) null else (spinner.selectedItem as? String)?.toInt()

            tracker.trackEvent("jobs_save_basic_info")
            // Optional fields are always sent as present, so a cleared field is sent as null
            candidateProfileViewModel.sendBasicInfoCandidateProfile(
                CandidateProfileBasicInfoInput(
                    firstName = binding.firstNameEditText.text.toString().trim(),
                    lastName = binding.surnameEditText.text.toString().trim(),
                    phoneNumber =
                    Optional.Present(binding.phoneEditText.text.toString().takeIf { it.isNotBlank() }),
                    emailAddress =
                    Optional.Present(binding.emailEditText.text.toString().trim().takeIf { it.isNotBlank() }),
                    yearOfBirth = Optional.Present(selectedYear)
                )
            )
            // Dismisses right after handing the input to the view model, without waiting for a
            // result.
            dismiss()
        }
    }

    private fun updateSaveButton() {
        // Save is enabled only while the form differs from the stored profile.
        binding.saveButton.isEnabled = hasChanges()
    }

    private fun bindListeners() {
        // Each text watcher clears that field's error as soon as the user edits it, then refreshes
        // the Save state; the next three follow the same pattern.
        binding.firstNameEditText.doOnTextChanged { _, _, _, _ ->
            binding.firstNameLayout.clearError()
            updateSaveButton()
        }

        binding.surnameEditText.doOnTextChanged { _, _, _, _ ->
            binding.surnameLayout.clearError()
            updateSaveButton()
        }

        binding.phoneEditText.doOnTextChanged { _, _, _, _ ->
            binding.phoneLayout.clearError()
            updateSaveButton()
        }

        binding.emailEditText.doOnTextChanged { _, _, _, _ ->
            binding.emailLayout.clearError()
            updateSaveButton()
        }

        // Changing the spinner selection has no error to clear, so it only refreshes the Save
        // state.
        binding.spinnerYears.onItemSelectedListener = ItemSelectedListener {
            updateSaveButton()
        }

        binding.spinnerYears.attachTouchClearFocus(binding.dialogContainer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here, after onCreateView has created the binding they use.
        bindListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
