/*
 * Shows a popup built from a data-bound layout inside an AlertDialog, whose buttons call back into
 * this fragment. The accept and later handlers each read the preferences profile, then log an
 * event and a tab change. Each then switches the candidate view model to a tab and dismisses the
 * dialog. Both view models are shared with the host activity, so the tab change reaches the screen
 * behind the popup. Close only dismisses, and a page view is logged each time the dialog starts.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.popup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter.CandidateProfileTabs
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.design.ColorResources
import dagger.hilt.android.AndroidEntryPoint
import candidateprofile.binding.DialogCompletedProfileBinding
import javax.inject.Inject

@AndroidEntryPoint
class CompletedProfileDialogFragment : HiltCompletedProfileDialogFragment() {

    @Inject
    lateinit var tracker: CandidateProfileTracker

    private val candidateViewModel: CandidateProfileViewModel by activityViewModels()
    private val preferencesViewModel: PreferencesViewModel by activityViewModels()

    /**
     * Null until onCreateDialog runs, so reading binding before then throws from requireNotNull.
     */
    private var _binding: DialogCompletedProfileBinding? = null

    val binding: DialogCompletedProfileBinding get() = requireNotNull(_binding)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogCompletedProfileBinding.inflate(layoutInflater)

        binding.preferencesViewModel = preferencesViewModel
        // Method references let clicks in the layout run the handlers below without the layout
        // knowing this fragment.
        binding.onCloseClick = ::onCloseClicked
        binding.onCompleteClick = ::onAcceptClicked
        binding.onLaterClick = ::onCancelClicked

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(true)
            .create()
    }

    override fun onStart() {
        super.onStart()
        tracker.trackPageView(PAGEVIEW_COMPLETED_PROFILE)
        // The dialog and its window are reached through safe calls, so the background is skipped
        // when either is null.
        dialog?.window?.setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent)
    }

    private fun onAcceptClicked() {
        // With any criteria, accept leads to the dashboard and logs the recommendations action.
        // With none, it leads to the preferences tab.
        val hasRelevantCriteria = AdapterFactory.hasAnyCriteria(preferencesViewModel.profile.value)
        if (hasRelevantCriteria) {
            tracker.trackEventByName(ACTION_RECOMMENDATIONS)
            val selectedTab = CandidateProfileTabs.DASHBOARD_TAB.ordinal
            // Tracking must run before selectTab so that the tab index still reads the tab being left.
            tracker.trackTabChange(candidateViewModel.tabIndex.value, selectedTab, false)
            candidateViewModel.selectTab(selectedTab)
        } else {
            tracker.trackEventByName(ACTION_PREFERENCES)
            val selectedTab = CandidateProfileTabs.PREFERENCES_TAB.ordinal
            tracker.trackTabChange(candidateViewModel.tabIndex.value, selectedTab, false)
            candidateViewModel.selectTab(selectedTab)
        }
        // Dismissal comes last, after the tab has already been selected on the shared view model.
        dismiss()
    }

    private fun onCancelClicked() {
        val hasRelevantCriteria = AdapterFactory.hasAnyCriteria(preferencesViewModel.profile.value)
        // This is the mirror of onAcceptClicked. With criteria it opens preferences, and without
        // criteria the dashboard, so for one profile the two buttons always lead to different
        // tabs.
        if (hasRelevantCriteria) {
            tracker.trackEventByName(ACTION_PREFERENCES)
            val selectedTab = CandidateProfileTabs.PREFERENCES_TAB.ordinal
            tracker.trackTabChange(candidateViewModel.tabIndex.value, selectedTab, false)
            candidateViewModel.selectTab(selectedTab)
        } else {
            tracker.trackEventByName(ACTION_RECOMMENDATIONS)
            val selectedTab = CandidateProfileTabs.DASHBOARD_TAB.ordinal
            tracker.trackTabChange(candidateViewModel.tabIndex.value, selectedTab, false)
            candidateViewModel.selectTab(selectedTab)
        }
        dismiss()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    /**
     * Event names passed to the tracker. Each ACTION name is logged together with the tab that
     * handler selects.
     */
    companion object {
        private const val PAGEVIEW_COMPLETED_PROFILE = "jobs_complete_profile_popup"
        private const val ACTION_RECOMMENDATIONS = "jobs_complete_profile_popup_recommendations"
        private const val ACTION_PREFERENCES = "jobs_complete_profile_popup_preferences"
    }
}
