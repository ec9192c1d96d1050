package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import candidateprofile.binding.ProfileLanguageEditBinding as FragmentProfileLanguageEditBinding
import bindings.buildViewDataBinding
import app.drawable.StringResources
import app.form.validateLanguageSpinner
import app.form.validateSpinnerChoice
import app.ui.OlxAlertDialog
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.Languages
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.LanguagesProficiency
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.utils.ItemSelectedListener
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment
import profile.ProfilePageFragment

class LanguageEditFragment : EditBottomSheetDialogFragment() {

    private var _binding: FragmentProfileLanguageEditBinding? = null
    val binding: FragmentProfileLanguageEditBinding
        get() = requireNotNull(_binding)

    /**
     * Lazy because requireContext() throws before the fragment is attached; the adapter is first
     * used in setupBinding.
     */
    val languageAdapter: ArrayAdapter<String> by lazy {
        AdapterFactory.createSpinnerAdapter(requireContext(), Languages.getDisplayNames(requireContext()))
    }
    val proficiencyAdapter: ArrayAdapter<String> by lazy {
        AdapterFactory.createSpinnerAdapter(requireContext(), LanguagesProficiency.getDisplayNames(requireContext()))
    }

    /**
     * Index of the edited language taken from the arguments, or -1 when none was passed.
     */
    val languagePosition: Int
        get() = (arguments?.get("language_position") as? Int) ?: -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built with setupBinding applied, which reads arguments and the view
        // model, so the fragment must already be attached when the view is created.
        _binding = buildViewDataBinding(FragmentProfileLanguageEditBinding::inflate, container) { setupBinding() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached after the adapters are set in setupBinding; a spinner can still
        // fire its initial selection callback, which clears errors and recomputes the save button
        // state.
        setupSpinnerListeners()
    }

    /**
     * Determines if any changes have been made to the language/proficiency form.
     * Used to enable or disable the save button.
     * Receives: none
     * Returns: `Boolean` True if the current input differs from the original data, or if adding a new item and anything is selected.
     */
    private fun hasChanges(): Boolean {
        val currentLanguageName = binding.nameSpinner
            .takeUnless { with(ViewsUtils) { it.isPlaceholderSelected() } }
            ?.selectedItem?.toString()
        val currentProficiencyName = binding.levelSpinner
            .takeUnless { with(ViewsUtils) { it.isPlaceholderSelected() } }
            ?.selectedItem?.toString()

        val originalLanguage = getSelectedLanguageItem()
        return if (originalLanguage != null) {
            // Compares display names, not raw values, because the spinners hold localized display
            // strings; a placeholder selection maps to null and so always counts as a change
            // against an existing entry.
            Languages.getDisplayName(requireContext(), originalLanguage.language.rawValue) != currentLanguageName ||
                LanguagesProficiency.getDisplayName(requireContext(), originalLanguage.proficiency.rawValue) != currentProficiencyName
        } else {
            // For a new entry, picking either field alone is enough to enable save; validateInput
            // still blocks saving until both are chosen.
            currentLanguageName != null || currentProficiencyName != null
        }
    }

    /**
     * Validates the current user input for the language and proficiency fields.
     * Ensures both are selected and checks the language against the profile's other languages.
     * Returns: `Boolean` True if all validations pass.
     */
    private fun validateInput(): Boolean {
        // The checks short-circuit in order, so only the first failing field shows an error; the
        // duplicate-language check runs only once both spinners have a real choice.
        return binding.nameInputLayout.validateSpinnerChoice(
            binding.nameSpinner,
            StringResources.cp_profile_choose_language
        ) && binding.levelInputLayout.validateSpinnerChoice(
            binding.levelSpinner,
            StringResources.cp_profile_choose_proficiency
        ) && binding.nameInputLayout.validateLanguageSpinner(
            requireContext(),
            binding.nameSpinner,
            getLanguageList().filterIndexed { index, _ -> index != languagePosition },
            StringResources.cp_profile_language_error
        )
    }

    /**
     * Closes the bottom sheet and tracks the cancellation action.
     * Receives: none
     * Returns: nothing
     */
    private fun onCloseClicked() {
        tracker.trackEvent("jobs_cancel_language")
        dismiss()
    }

    /**
     * Fetches the language list from the view model.
     * Receives: none
     * Returns: `List<ProfilePageFragment.ActionItem>` The list of all languages in the current profile.
     */
    fun getLanguageList(): List<ProfilePageFragment.ActionItem> {
        // An empty list when the profile is not loaded yet, so the duplicate check passes against
        // nothing.
        return candidateProfileViewModel.profile
            .value?.languages ?: arrayListOf()
    }

    /**
     * Retrieves the specific language item currently being edited based on its index.
     * Receives: none
     * Returns: `ProfilePageFragment.ActionItem?` The specific item or null if not found.
     */
    fun getSelectedLanguageItem(): ProfilePageFragment.ActionItem? {
        val languages = candidateProfileViewModel.profile
            .value?.languages
        // Index -1 means a new entry; a position past the end of the current profile list also
        // yields null, so a stale index after a profile refresh falls back to "add" behaviour in
        // hasChanges instead of throwing.
        return if (languages != null && languagePosition != -1 && languages.size > languagePosition) {
            languages[languagePosition]
        } else {
            null
        }
    }

    /**
     * Shows a confirmation dialog before deleting the currently selected language.
     * Receives: none
     * Returns: nothing
     */
    private fun onDeleteClicked() {
        tracker.trackEvent("jobs_delete_language")
        tracker.trackPageView("jobs_delete_language_popup")
        OlxAlertDialog(
            context = requireContext(),
            titleRes = StringResources.cp_profile_language_delete_title,
            confirmTextRes = StringResources.yes,
            cancelTextRes = StringResources.no,
            confirmAction = { confirmDelete() },
            cancelAction = { cancelDelete() }
        ).show()
    }

    /**
     * Sends a delete request to the view model for the selected language and dismisses the view.
     * Receives: none
     * Returns: nothing
     */
    private fun confirmDelete() {
        // A new entry (position -1) has nothing to delete, so confirming then does nothing and the
        // sheet stays open.
        if (languagePosition != -1) {
            tracker.trackEvent("jobs_delete_language_popup_yes")
            candidateProfileViewModel.deleteLanguageCandidateProfile(languagePosition)
            dismiss()
        }
    }

    /**
     * Tracks the cancellation of the language deletion action.
     * Receives: none
     * Returns: nothing
     */
    private fun cancelDelete() {
        tracker.trackEvent("jobs_delete_language_popup_no")
    }

    /**
     * Sends the updated language and proficiency data to the view model if validation passes.
     * Receives: none
     * Returns: nothing
     */
    private fun onSaveClicked() {
        if (validateInput()) {
            val language = binding.nameSpinner
                .takeUnless { with(ViewsUtils) { it.isPlaceholderSelected() } }
                ?.selectedItem?.toString()
            val proficiency = binding.levelSpinner
                .takeUnless { with(ViewsUtils) { it.isPlaceholderSelected() } }
                ?.selectedItem?.toString()
            tracker.trackEvent("jobs_save_language")
            // validateInput has already rejected placeholder selections, so the empty-string
            // fallbacks are not reached here on the normal path; languagePosition is passed as is,
            // so -1 goes through for a new entry.
            candidateProfileViewModel.sendLanguageCandidateProfile(
                languagePosition,
                Languages.fromDisplayName(requireContext(), language ?: ""),
                LanguagesProficiency.fromDisplayName(requireContext(), proficiency ?: "")
            )
            dismiss()
        }
    }

    /**
     * Marks the language profile as absent and dismisses the bottom sheet.
     * Receives: none
     * Returns: nothing
     */
    fun onNoLanguageClicked() {
        tracker.trackEvent("jobs_no_language")
        candidateProfileViewModel.sendNoLanguageCandidateProfile()
        dismiss()
    }

    /**
     * Refreshes the save button state based on spinner interactions.
     * Receives: none
     * Returns: nothing
     */
    private fun updateSaveButton() {
        // Called from both spinner listeners, so the button reflects the latest pair of
        // selections.
        binding.saveButton.isEnabled = hasChanges()
    }

    /**
     * Assigns selection listeners to the language and proficiency spinners to handle state changes.
     * Receives: none
     * Returns: nothing
     */
    private fun setupSpinnerListeners() {
        binding.nameSpinner.setOnItemSelectedListener(ItemSelectedListener { onLanguageSelected() })
        binding.levelSpinner.setOnItemSelectedListener(ItemSelectedListener { onProficiencySelected() })
    }

    /**
     * Handles language selection events by clearing errors and updating the save button.
     * Receives: none
     * Returns: nothing
     */
    private fun onLanguageSelected() {
        with(ViewsUtils) { binding.nameInputLayout.clearError() }
        updateSaveButton()
    }

    /**
     * Handles proficiency selection events by clearing errors and updating the save button.
     * Receives: none
     * Returns: nothing
     */
    private fun onProficiencySelected() {
        with(ViewsUtils) { binding.levelInputLayout.clearError() }
        updateSaveButton()
    }

    /**
     * Initializes and configures the fragment's layout bindings.
     * Receives: none
     * Returns: nothing
     */
    private fun FragmentProfileLanguageEditBinding.setupBinding() {
        viewModel = candidateProfileViewModel
        // Pre-populate fields if editing an existing entry
        if (languagePosition != -1) {
            // Only set when editing; the bound item may still be null if the index is outside the
            // current profile list.
            language = getSelectedLanguageItem()
        }
        // Assign adapters
        nameSpinner.adapter = languageAdapter
        levelSpinner.adapter = proficiencyAdapter

        onCancelClick = ::onNoLanguageClicked
        onBackClick = ::onCloseClicked
        onSaveClick = ::onSaveClicked
        onDeleteClick = ::onDeleteClicked

        titleText.apply {
            // Keeps any existing paint flags and only adds underlining.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Provides a way to initialize the fragment with the position of the language to edit.
     */
    companion object {
        /**
         * Creates a new instance of LanguageEditFragment with a specific index.
         * Receives: `languagePosition` The index of the language to edit (-1 for new).
         * Returns: `LanguageEditFragment` A new fragment instance.
         */
        fun newInstance(languagePosition: Int): LanguageEditFragment {
            // The position travels in the arguments bundle so it survives fragment recreation,
            // where a constructor parameter would be lost.
            return LanguageEditFragment().apply {
                arguments = Bundle().apply {
                    putInt("language_position", languagePosition)
                }
            }
        }
    }
}
