/*
 * Lets the candidate edit their driving licence categories in a bottom sheet, using the tracker,
 * candidateProfileViewModel and countryCode inherited from EditBottomSheetDialogFragment.
 * Inflation runs setupBinding, which sets up the chip categories and button actions and starts
 * with Save disabled. After the view is created, each Chip child gets a listener that re-runs
 * hasChanges to enable or disable Save. Save collects the checked chips into a list without
 * duplicates and sends it, or sends null when none are checked. The "no licence" action sends a
 * separate request, and every action ends by dismissing the sheet.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import candidateprofile.binding.FragmentDrivingLicenceEditBinding
import bindings.buildViewDataBinding
import com.google.android.material.chip.Chip
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.DrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.toDrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment

class DrivingLicenceEditFragment : EditBottomSheetDialogFragment() {

    private var _binding: FragmentDrivingLicenceEditBinding? = null
    /**
     * Reading binding before onCreateView assigns _binding throws from requireNotNull.
     */
    val binding: FragmentDrivingLicenceEditBinding get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setupBinding runs inside the builder, so buttons and categories are configured before
        // the root view is returned.
        _binding = buildViewDataBinding(FragmentDrivingLicenceEditBinding::inflate, container) { setupBinding() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindChipListeners()
    }

    private fun onCloseClicked() {
        tracker.trackEventByName("jobs_cancel_driving_licence")

        dismiss()
    }

    fun onNoDrivingLicenceClicked() {
        tracker.trackEventByName("jobs_no_driving_licence")
        candidateProfileViewModel.sendNoDrivingLicenceCandidateProfile()
        dismiss()
    }

    private fun onSaveClicked() {
        val drivingLicenseCategories =
            mutableListOf<CandidateProfileDrivingLicenseCategory>().also { list ->
                binding.categoryChipGroup.children
                    .forEach { childView ->
                        val chip = childView as? Chip
                        // Children that are not Chips, and unchecked chips, are skipped.
                        if (chip?.isChecked == true) {
                            val category = chip.toDrivingLicenseCategory(requireContext())
                            // Chips that map to no category (null) are ignored, and a category
                            // already in the list is not added twice.
                            if (category != null && category !in list) list.add(category)
                        }
                    }
            }
                .takeIf { it.isNotEmpty() }

        tracker.trackEventByName("jobs_save_driving_licence")
        candidateProfileViewModel.sendDrivingLicenceCandidateProfile(drivingLicenseCategories)
        dismiss()
    }

    private fun hasChanges(): Boolean {
        val hasChanges: Boolean

        val selectedCategories = mutableListOf<CandidateProfileDrivingLicenseCategory>().also { list ->
            binding.categoryChipGroup.children
                .forEach { childView ->
                    val chip = childView as? Chip
                    if (chip?.isChecked == true) {
                        val drivingLicenseCategory = chip.toDrivingLicenseCategory(requireContext())
                        if (drivingLicenseCategory != null && drivingLicenseCategory !in list) list.add(drivingLicenseCategory)
                    }
                }
        }

        // A missing profile makes existingCategories null, which is handled like having no stored
        // categories.
        val profile = candidateProfileViewModel.profile.value
        val existingCategories = profile?.drivingLicenseCategories

        if (existingCategories == null) {
            // With nothing stored, Save is enabled only once at least one category is selected.
            hasChanges = selectedCategories.isNotEmpty()
        } else if (existingCategories.size != selectedCategories.size) {
            hasChanges = true
        } else {
            var hasChanged = false
            // The sizes are equal here, so indexing selectedCategories is in range. The comparison
            // is order-sensitive: stored [B, C] against selected [C, B] counts as changed.
            for ((index, drivingLicenseCategory) in existingCategories.withIndex()) {
                if (selectedCategories[index].rawValue != drivingLicenseCategory.rawValue) {
                    hasChanged = true
                    break
                }
            }
            hasChanges = hasChanged
        }

        return hasChanges
    }

    private fun FragmentDrivingLicenceEditBinding.setupBinding() {
        setViewModel(candidateProfileViewModel)
        setLicenceNumber(countryCode)
        setCategories(DrivingLicenseCategory.categoriesFor(requireContext(), countryCode))
        setOnDeleteClick { onNoDrivingLicenceClicked() }
        setOnBackClick { onCloseClicked() }
        setOnSaveClick { onSaveClicked() }

        // Save stays disabled until the chip selection changes
        nextButton.isEnabled = false
    }

    private fun updateSaveButton() {
        binding.nextButton.isEnabled = hasChanges()
    }

    /**
     * Only chips already in the group when this runs get a listener.
     */
    private fun bindChipListeners() {
        binding.categoryChipGroup.children
            .forEach { childView ->
                val chip = childView as? Chip
                // Each check or uncheck is tracked and then the Save button state is recomputed
                // from the full selection.
                chip?.setOnCheckedChangeListener { _, isChecked ->
                    tracker.trackDrivingLicenceSelection(isChecked)
                    updateSaveButton()
                }
            }
    }
}
