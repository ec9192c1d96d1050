package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syletia.jobs.candidateprofile.impl.databinding.FragmentProfileEducationEditBinding
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.utils.DateFormatUtils
import com.syletia.jobs.candidateprofile.impl.utils.ItemSelectedListener
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment
import app.ui.OlxAlertDialog
import model.CandidateProfile.EducationItem
import app.drawable.StringResources
import app.form.FormValidators
import validation.validateSpinner
import validation.validateSpinnerYearRange
import validation.validateText
import viewbinding.buildViewDataBinding

internal class EducationEditFragment : EditBottomSheetDialogFragment() {
    private var _binding: FragmentProfileEducationEditBinding? = null
    private val binding: FragmentProfileEducationEditBinding
        get() = requireNotNull(_binding)

    private val startYearAdapter by lazy { AdapterFactory.createAdapter(requireContext(), DateFormatUtils.getYears()) }
    private val endYearAdapter by lazy { AdapterFactory.createAdapter(requireContext(), DateFormatUtils.getYears()) }

    private val editedEducation: EducationItem?
        get() {
            val educations = candidateProfileViewModel.profile.value?.educations
            val educationPosition = educationPosition
            // Returns null for a new entry (position -1), an empty or missing list, or a position
            // past the end, so the form can treat a stale position as "add" instead of throwing.
            if (educations.isNullOrEmpty() || educationPosition == -1 || educations.size <= educationPosition) {
                return null
            }
            return educations[educationPosition]
        }

    private val educationPosition: Int
        get() = arguments?.get(POSITION) as? Int ?: -1

    private fun isFormValid(): Boolean {
        if (!validateText(
                binding.schoolNameLayout,
                FormValidators.createTextValidator(),
                StringResources.cp_profile_education_school_error
            )
        ) {
            return false
        }

        if (!validateSpinner(binding.startYearLayout, binding.spinnerStartYear)) {
            return false
        }

        // When "currently studying" is checked, the end year is not validated at all, so a stale
        // or placeholder end year cannot block saving.
        if (!binding.currentCheckBox.isChecked) {
            if (!validateSpinnerYearRange(
                    binding.endYearLayout,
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
        tracker.track("jobs_cancel_education")
        dismiss()
    }

    private fun onDeleteClicked() {
        tracker.track("jobs_delete_education")
        tracker.trackDialog("jobs_delete_education_popup")
        OlxAlertDialog(
            context = requireContext(),
            title = StringResources.cp_profile_education_delete_title,
            actionPositiveTitle = StringResources.yes,
            actionNegativeTitle = StringResources.no,
            onPositiveClick = {
                val position = educationPosition
                if (position != -1) {

                    tracker.track("jobs_delete_education_popup_yes")
                    candidateProfileViewModel.deleteEducationCandidateProfile(position)
                    dismiss()
                }
            },
            onNegativeClick = {
                tracker.track("jobs_delete_education_popup_no")
            }
        ).show()
    }

    private fun onSaveClicked() {
        if (isFormValid()) {
            // A spinner still showing its placeholder counts as no year selected
            val selectedEndYear = binding.spinnerEndYear
                .takeUnless { ViewsUtils.isPlaceholderSelected(it) }
                ?.let { (it.selectedItem as? String)?.toInt() }

            tracker.track("jobs_save_education")
            // The position is passed through unchanged, so -1 goes to the view model for a new
            // entry and an index for an edit.
            candidateProfileViewModel.sendEducationCandidateProfile(
                educationPosition, EducationItem(
                    schoolName = binding.schoolNameEditText.text.toString().trim(),
                    specialization = binding.specEditText.text.toString().trim().ifBlank { null },
                    startYear = (binding.spinnerStartYear.selectedItem as String).toInt(),
                    endYear = if (!binding.currentCheckBox.isChecked) selectedEndYear else null,
                    currentlyStudying = binding.currentCheckBox.isChecked,
                    id = "",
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
                // Typing clears the school name error shown by a failed validation before the save
                // button state is recomputed.
                ViewsUtils.clearError(binding.schoolNameLayout)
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
            ViewsUtils.clearError(binding.startYearLayout)
            updateSaveButtonState()
        }

        binding.spinnerEndYear.onItemSelectedListener = ItemSelectedListener {
            ViewsUtils.clearError(binding.endYearLayout)
            updateSaveButtonState()
        }

        // Both spinners clear focus from the text fields when touched.
        ViewsUtils.attachTouchClearFocus(binding.spinnerStartYear, binding.dialogContainer)
        ViewsUtils.attachTouchClearFocus(binding.spinnerEndYear, binding.dialogContainer)

        // Checking the box disables the end year field and clears its error, because that field is
        // not validated while checked.
        binding.currentCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.endYearLayout.isEnabled = !isChecked
            ViewsUtils.clearError(binding.endYearLayout)
            updateSaveButtonState()
        }
    }

    /**
     * Drives the save button. For an edit, any field differing from the stored item counts; for a
     * new entry, any non-empty field or selection counts.
     */
    private fun hasChanges(): Boolean {
        val selectedStartYear = binding.spinnerStartYear
            .takeUnless { ViewsUtils.isPlaceholderSelected(it) }
            ?.let { (it.selectedItem as? String)?.toInt() }
        val selectedEndYear = binding.spinnerEndYear
            .takeUnless { ViewsUtils.isPlaceholderSelected(it) }
            ?.let { (it.selectedItem as? String)?.toInt() }
        val current = editedEducation

        if (current != null) {
            // Text is trimmed the same way as on save, so trailing spaces alone do not enable
            // saving. For example, "School " matches a stored "School".
            if (current.schoolName != binding.schoolNameEditText.text.toString().trim()) return true
            // A blank specialization maps to null, matching what onSaveClicked stores, so clearing
            // it compares equal to a stored null.
            val spec = binding.specEditText.text.toString().trim().ifBlank { null }
            if (current.specialization != spec) return true
            if (current.startYear != selectedStartYear) return true
            // Unlike onSaveClicked, the end year is compared even when the checkbox is checked, so
            // a leftover selection still counts as a change.
            if (current.endYear != selectedEndYear) return true
            if (current.currentlyStudying != binding.currentCheckBox.isChecked) return true
        } else {
            if (binding.schoolNameEditText.text.toString().isNotBlank()) return true
            if (binding.specEditText.text.toString().isNotBlank()) return true
            if (selectedStartYear != null) return true
            if (selectedEndYear != null) return true
            if (binding.currentCheckBox.isChecked) return true
        }

        return false
    }

    private fun updateSaveButtonState() {
        binding.saveButton.isEnabled = hasChanges()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = buildViewDataBinding(FragmentProfileEducationEditBinding::inflate) {
            candidateProfileViewModel = this@EducationEditFragment.candidateProfileViewModel
            // The adapters are lazy and need requireContext, so they are created here, once the
            // fragment is attached.
            spinnerStartYear.adapter = startYearAdapter
            spinnerEndYear.adapter = endYearAdapter
            // The item is bound only for an edit; a new entry leaves the form empty.
            if (educationPosition != -1) {
                educationItem = editedEducation
            }
            onCancelClick = ::onCloseClicked
            onSaveClick = ::onSaveClicked
            onDeleteClick = ::onDeleteClicked
            hintLabel.apply {
                // ORs in the underline flag so the label keeps its existing paint flags.
                paintFlags = this.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached after the binding has populated the views, so the initial values
        // do not fire the watchers.
        setupListeners()
    }

    companion object {
        private const val POSITION = "education_position"

        fun create(position: Int) = EducationEditFragment().apply {
            arguments = Bundle().apply {
                putInt(POSITION, position)
            }
        }
    }
}
