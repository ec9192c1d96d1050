/*
 * Shows a bottom-sheet form that adds or edits one education entry of the profile held by
 * candidateProfileViewModel. The entry index comes from the fragment arguments written by create,
 * and -1 means a new entry. onCreateView inflates the binding and wires the spinner adapters and
 * the click handlers, then onViewCreated attaches the field listeners. Each listener clears that
 * field's error and re-enables Save only while the form differs from the stored entry. Saving
 * validates the fields, builds an EducationItem and sends it with the position, while deleting
 * first asks for confirmation.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import candidateprofile.binding.EducationEditBinding
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.utils.DateFormatUtils
import com.syletia.jobs.candidateprofile.impl.utils.ItemSelectedListener
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.attachTouchClearFocus
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.clearError
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.isPlaceholderSelected
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment
import app.ui.OlxAlertDialog
import profile.ProfilePageFragment.EducationItem
import app.drawable.StringResources
import app.form.FormValidators
import app.form.validateInput
import app.form.validateSpinnerYearRange
import bindings.buildViewDataBinding

internal class EducationEditFragment : EditBottomSheetDialogFragment() {
    /**
     * Set in onCreateView; reading binding before that makes requireNotNull throw.
     */
    private var _binding: EducationEditBinding? = null
    private val binding: EducationEditBinding
        get() = requireNotNull(_binding)

    /**
     * Lazy because requireContext needs an attached fragment, so the first read happens in
     * onCreateView; toMutableList gives each adapter its own list, so the two spinners never share
     * a backing list.
     */
    private val startYearAdapter by lazy { AdapterFactory.createSpinnerAdapter(requireContext(), DateFormatUtils.getYearRange().toMutableList()) }
    private val endYearAdapter by lazy { AdapterFactory.createSpinnerAdapter(requireContext(), DateFormatUtils.getYearRange().toMutableList()) }

    private val editedEducation: EducationItem?
        get() {
            val educations = candidateProfileViewModel.profile.value?.educations
            val educationPosition = educationPosition
            // Returns null when the profile is not loaded, the list is empty, the form is for a
            // new entry (-1), or the index is past the end, e.g. position 3 with only 3
            // educations.
            if (educations.isNullOrEmpty() || educationPosition == -1 || educations.size <= educationPosition) {
                return null
            }
            return educations[educationPosition]
        }

    private val educationPosition: Int
        get() = arguments?.get(POSITION) as? Int ?: -1

    /**
     * Returns false at the first failing check, so later fields are not validated in that pass.
     */
    private fun isFormValid(): Boolean {
        if (!binding.schoolNameLayout.validateInput(
                FormValidators.createTextValidator(),
                StringResources.cp_profile_education_school_error
            )
        ) {
            return false
        }

        if (!binding.startYearLayout.validateSpinnerYearRange(binding.spinnerStartYear)) {
            return false
        }

        // When the entry is marked ongoing, the end year is not checked at all.
        if (!binding.currentCheckBox.isChecked) {
            if (!binding.endYearLayout.validateSpinnerYearRange(
                    binding.spinnerEndYear,
                    binding.spinnerStartYear.selectedItem as String
                )
            ) {
                return false
            }
        }

        return true
    }


    private fun onCloseClicked() {
        tracker.trackEventByName("jobs_cancel_education")
        dismiss()
    }

    private fun onDeleteClicked() {
        tracker.trackEventByName("jobs_delete_education")
        tracker.trackPageView("jobs_delete_education_popup")
        OlxAlertDialog(
            context = requireContext(),
            titleRes = StringResources.cp_profile_education_delete_title,
            confirmTextRes = StringResources.yes,
            cancelTextRes = StringResources.no,
            confirmAction = {
                val position = educationPosition
                if (position != -1) {

                    tracker.trackEventByName("jobs_delete_education_popup_yes")
                    candidateProfileViewModel.deleteEducationCandidateProfile(position)
                    dismiss()
                }
            },
            cancelAction = {
                tracker.trackEventByName("jobs_delete_education_popup_no")
            }
        ).show()
    }

    private fun onSaveClicked() {
        if (isFormValid()) {
            // A spinner still showing its placeholder counts as no year selected
            val selectedEndYear = binding.spinnerEndYear
                .takeUnless { it.isPlaceholderSelected() }
                ?.let { (it.selectedItem as? String)?.toInt() }

            tracker.trackEventByName("jobs_save_education")
            // The position is sent as is, including -1 for a new entry; months are always null,
            // and the end year is dropped whenever the ongoing box is checked, even if the spinner
            // shows a year.
            candidateProfileViewModel.sendEducationCandidateProfile(
                educationPosition, EducationItem(
                    name = binding.schoolNameEditText.text.toString().trim(),
                    specialty = binding.specEditText.text.toString().trim().ifBlank { null },
                    startYear = (binding.spinnerStartYear.selectedItem as String).toInt(),
                    startMonth = null,
                    endYear = if (!binding.currentCheckBox.isChecked) selectedEndYear else null,
                    endMonth = null,
                    isOngoing = binding.currentCheckBox.isChecked,
                    __typename = "CandidateProfileEducation",
                )
            )
            dismiss()
        }
    }

    private fun setupListeners() {
        binding.schoolNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.schoolNameLayout.clearError()
                updateSaveButtonState()
            }
        })

        binding.specEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButtonState()
            }
        })

        binding.spinnerStartYear.onItemSelectedListener = ItemSelectedListener {
            binding.startYearLayout.clearError()
            updateSaveButtonState()
        }

        binding.spinnerEndYear.onItemSelectedListener = ItemSelectedListener {
            binding.endYearLayout.clearError()
            updateSaveButtonState()
        }

        binding.spinnerStartYear.attachTouchClearFocus(binding.dialogContainer)
        binding.spinnerEndYear.attachTouchClearFocus(binding.dialogContainer)

        binding.currentCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.endYearLayout.isEnabled = !isChecked
            binding.endYearLayout.clearError()
            updateSaveButtonState()
        }
    }

    /**
     * Compares values normalised the same way onSaveClicked builds them: trimmed text, blank
     * specialty as null, placeholder spinners as null years. For example, a stored null specialty
     * and a field holding only spaces count as unchanged.
     */
    private fun hasChanges(): Boolean {
        val selectedStartYear = binding.spinnerStartYear
            .takeUnless { it.isPlaceholderSelected() }
            ?.let { (it.selectedItem as? String)?.toInt() }
        val selectedEndYear = binding.spinnerEndYear
            .takeUnless { it.isPlaceholderSelected() }
            ?.let { (it.selectedItem as? String)?.toInt() }
        val current = editedEducation

        if (current != null) {
            if (current.name != binding.schoolNameEditText.text.toString().trim()) return true
            val spec = binding.specEditText.text.toString().trim().ifBlank { null }
            if (current.specialty != spec) return true
            if (current.startYear != selectedStartYear) return true
            // The end-year spinner is compared even when the ongoing box is checked, so a leftover
            // spinner value can count as a change.
            if (current.endYear != selectedEndYear) return true
            if (current.isOngoing != binding.currentCheckBox.isChecked) return true
        } else {
            // With no stored entry, any input at all counts as a change.
            if (binding.schoolNameEditText.text.toString().isNotBlank()) return true
            if (binding.specEditText.text.toString().isNotBlank()) return true
            if (selectedStartYear != null) return true
            if (selectedEndYear != null) return true
            if (binding.currentCheckBox.isChecked) return true
        }

        return false
    }

    private fun updateSaveButtonState() {
        // Every listener calls this, so Save tracks the form on each edit.
        binding.saveButton.isEnabled = hasChanges()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = buildViewDataBinding(EducationEditBinding::inflate, container) {
            candidateProfileViewModel = this@EducationEditFragment.candidateProfileViewModel
            spinnerStartYear.adapter = startYearAdapter
            spinnerEndYear.adapter = endYearAdapter
            // Only an existing entry is handed to the layout binding; a new form leaves
            // educationItem unset.
            if (educationPosition != -1) {
                educationItem = editedEducation
            }
            onCancelClick = ::onCloseClicked
            onSaveClick = ::onSaveClicked
            onDeleteClick = ::onDeleteClicked
            hintLabel.apply {
                // OR-ing the flag adds an underline and keeps the label's other paint flags.
                paintFlags = this.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already non-null when the listeners are attached.
        setupListeners()
    }

    companion object {
        private const val POSITION = "education_position"

        /**
         * The index travels in the arguments Bundle rather than a constructor parameter, so it is
         * still there when the system recreates the fragment.
         */
        fun create(position: Int) = EducationEditFragment().apply {
            arguments = Bundle().apply {
                putInt(POSITION, position)
            }
        }
    }
}
