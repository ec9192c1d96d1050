/*
 * Edits one work experience of the candidate profile in a bottom sheet backed by a data binding.
 * The position argument picks the entry from the shared profile view model's experiences. A
 * position of -1, or any index past the end, gives an empty form. The spinners get their adapters
 * before the binding receives its data. Save then validates the form and sends the entry, Delete
 * removes it and the no-experience link clears the whole section; each path calls the view model
 * and then dismisses.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import app.drawable.StringResources
import app.form.FormValidators
import app.form.validateDateRange
import app.form.validateInput
import app.form.validateSpinnerChoice
import app.form.validateSpinnerYearRange
import bindings.buildViewDataBinding
import candidateprofile.binding.ExperienceEditBinding2
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.utils.DateFormatUtils
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.isPlaceholderSelected
import java.util.Locale
import profile.ProfilePageFragment
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment

/**
 * The profile page's experience sheet (written from its caller, ProfileFragment's ExperienceEditDialog event, and
 * its binding, FragmentProfileExperienceEditBinding): the experience at [position] of the profile (none for a new
 * one, -1) with its start and end month and year; Save sends the checked entry in its place, Delete removes it,
 * the "No experience" link clears the section, the back icon closes the sheet.
 */
class ExperienceEditFragment : EditBottomSheetDialogFragment() {

    /**
     * Non-null from onCreateView on; reading binding while this is null throws through
     * requireNotNull.
     */
    private var _binding: ExperienceEditBinding2? = null
    val binding: ExperienceEditBinding2 get() = requireNotNull(_binding)

    /**
     * Gives -1 when there are no arguments or the key is missing.
     */
    private val position: Int get() = arguments?.getInt(ARG_POSITION, -1) ?: -1

    /**
     * getOrNull turns -1 or an index past the end into null, which gives an empty form instead of
     * a crash. The value is read afresh on each access, so it follows the view model's current
     * profile.
     */
    private val storedExperience get() = candidateProfileViewModel.profile.value?.experiences?.getOrNull(position)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = buildViewDataBinding({ i, c, a -> ExperienceEditBinding2.inflate(i, c, a, null) }, container) {
            // The adapters first: the binding selects the stored months and years in them.
            listOf(startMonthSpinner, endMonthSpinner).forEach { it.adapter = adapter(DateFormatUtils.getMonthNames(Locale.getDefault())) }
            // Both year spinners share the same year list from DateFormatUtils, so the end year
            // can be checked against the start year by their text.
            listOf(startYearSpinner, endYearSpinner).forEach { it.adapter = adapter(DateFormatUtils.getYearRange()) }
            setViewModel(candidateProfileViewModel)
            setExperience(storedExperience)
            setOnSaveAction { onSaveClicked() }
            setOnDeleteAction { onDeleteClicked() }
            setOnCancelAction { onNoExperienceClicked() }
            setOnDismissAction { dismiss() }
            // The underline flag is OR-ed in, so the text view's existing paint flags stay set.
            cancelText.paintFlags = cancelText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Checking "current" disables the end month and year fields. Validation and save then
            // ignore them, and the end date is sent as null.
            currentCheckBox.setOnCheckedChangeListener { _, checked -> endYearLayout.isEnabled = !checked; endMonthLayout.isEnabled = !checked }
        }
        // The binding selects the year "0" for a missing one (not listed): back to the placeholder.
        binding.run { listOf(startYearSpinner, endYearSpinner).filter { it.selectedItemPosition < 0 }.forEach { it.setSelection(0) } }
        return binding.root
    }

    /**
     * The list is copied into a MutableList because the adapter factory takes one.
     */
    private fun adapter(items: List<String>) = AdapterFactory.createSpinnerAdapter(requireContext(), items.toMutableList())

    /** The month (1 for January) or year chosen in [spinner]; null while it shows the placeholder. */
    private fun chosen(spinner: Spinner, month: Boolean): Int? = spinner.takeUnless { it.isPlaceholderSelected() }
        ?.let { if (month) it.selectedItemPosition else (it.selectedItem as String).toInt() }

    /**
     * The && chain runs left to right and stops at the first failure, so only the first invalid
     * field shows its error. When the current box is checked, every end-date check is skipped. The
     * two !! month reads are reached only after both month spinners passed validateSpinnerChoice.
     * For example, start month 3 of 2020 and end month 1 of 2020 reach validateDateRange as (3,
     * "2020", 1, "2020").
     */
    private fun isFormValid(): Boolean = with(binding) {
        jobTitleLayout.validateInput(FormValidators.createTextValidator(), StringResources.cp_profile_experience_job_title_error) &&
            startMonthLayout.validateSpinnerChoice(startMonthSpinner, StringResources.cp_profile_experience_choose_month_start) &&
            startYearLayout.validateSpinnerYearRange(startYearSpinner) &&
            (currentCheckBox.isChecked || endMonthLayout.validateSpinnerChoice(endMonthSpinner, StringResources.cp_profile_experience_choose_end_month) &&
                endYearLayout.validateSpinnerYearRange(endYearSpinner, startYearSpinner.selectedItem as String) &&
                endYearLayout.validateDateRange(chosen(startMonthSpinner, true)!!, startYearSpinner.selectedItem as String,
                    chosen(endMonthSpinner, true)!!, endYearSpinner.selectedItem as String))
    }

    private fun onSaveClicked() {
        if (!isFormValid()) return
        // The checkbox is read once, and that value decides whether the end year and month are
        // sent or replaced by null.
        val ongoing = binding.currentCheckBox.isChecked
        // The job title is trimmed. A blank employer or description is sent as null, and the years
        // are parsed from the spinner text. The view model receives the same position, so -1 marks
        // a new entry.
        candidateProfileViewModel.sendExperienceCandidateProfile(
            position,
            ProfilePageFragment.ExperienceData(
                jobTitle = binding.jobTitleEdit.text.toString().trim(),
                employerName = binding.employerEdit.text.toString().trim().ifBlank { null },
                description = binding.descriptionEdit.text.toString().trim().ifBlank { null },
                startYear = chosen(binding.startYearSpinner, false),
                startMonth = chosen(binding.startMonthSpinner, true),
                endYear = if (ongoing) null else chosen(binding.endYearSpinner, false),
                endMonth = if (ongoing) null else chosen(binding.endMonthSpinner, true),
                isOngoing = ongoing,
                __typename = "CandidateProfileExperience",
            )
        )
        dismiss()
    }

    private fun onDeleteClicked() {
        // A new entry (-1) has nothing stored to delete, so the sheet only closes.
        if (position != -1) candidateProfileViewModel.deleteExperienceCandidateProfile(position)
        dismiss()
    }

    private fun onNoExperienceClicked() {
        // Clears the whole experience section, whatever position the sheet was opened for.
        candidateProfileViewModel.sendNoExperienceCandidateProfile()
        dismiss()
    }

    companion object {
        private const val ARG_POSITION = "experience_position"

        /**
         * The position is stored in the arguments Bundle, so it is still there when the fragment
         * is recreated.
         */
        fun newInstance(position: Int) = ExperienceEditFragment().apply {
            arguments = Bundle().apply { putInt(ARG_POSITION, position) }
        }
    }
}
