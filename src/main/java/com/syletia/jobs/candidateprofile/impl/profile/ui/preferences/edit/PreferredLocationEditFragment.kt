/*
 * Shows a bottom sheet where the user picks a search radius for a location passed in through the
 * fragment arguments, and on save sends the location and radius to the shared preferences view
 * model. newInstance packs the location and a flag into the arguments. onCreateView inflates the
 * binding and wires the back and save clicks to the close and save handlers. Both handlers log a
 * tracking event and dismiss the sheet.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.norravia.common.location.Location
import candidateprofile.binding.PreferencesLocationEditBinding
import com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile.LocationRange
import com.syletia.jobs.candidateprofile.impl.view.EditBottomSheetDialogFragment
import bindings.buildViewDataBinding

internal class PreferredLocationEditFragment : EditBottomSheetDialogFragment() {

    /**
     * Set only in onCreateView; the binding getter throws if it is read before that.
     */
    private var bindingOrNull: PreferencesLocationEditBinding? = null
    private val binding: PreferencesLocationEditBinding
        get() = requireNotNull(bindingOrNull)

    private fun onCloseClicked() {
        tracker.trackEvent("jobs_cancel_preferred_location")
        dismiss()
    }

    private fun onSaveClicked() {
        // The result is the checked Chip view, not its id, and it may be null when no chip is
        // checked.
        val checkedChipId = binding.chipGroup.findViewById<Chip>(binding.chipGroup.checkedChipId)
        // LocationRange maps the chip's displayed label to a radius.
        val radius = LocationRange.radiusFor(requireContext(), checkedChipId?.text.toString())
        // Without a location argument nothing is tracked or sent, but the sheet is still dismissed
        // below.
        getLocationArgument()?.let { location ->
            tracker.trackEvent("jobs_save_preferred_location")
            preferencesViewModel.sendLocationCandidateProfile(location, radius)
        }
        dismiss()
    }

    private fun getLocationArgument(): Location? = arguments?.getParcelable(ARG_LOCATION)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingOrNull = buildViewDataBinding(PreferencesLocationEditBinding::inflate, container) {
            setModel(preferencesViewModel)
            setBackClickListener {
                onCloseClicked()
            }
            setSaveClickListener {
                onSaveClicked()
            }
        }
        return binding.root
    }

    companion object {
        private const val ARG_LOCATION = "location"
        private const val ARG_IS_FROM_CANDIDATE_PROFILE = "isFromCP"
        fun newInstance(location: Location, isFromCandidateProfile: Boolean) = PreferredLocationEditFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_LOCATION, location)
                putBoolean(ARG_IS_FROM_CANDIDATE_PROFILE, isFromCandidateProfile)
            }
        }
    }
}
