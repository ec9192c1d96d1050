/*
 * Shows a read-only preview of a candidate profile and records analytics for it. The lazy list
 * adapters, mostly built with enabled = false, are attached to the data-binding layout together
 * with the view model in onCreate. A click event is then tracked with the ad and category IDs from
 * the intent. After that, state updates from the view model trigger page-view tracking.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.preview

import candidate.adapters.ActionItemAdapter
import candidate.adapters.ClickableItemAdapter
import candidate.adapters.DrivingLicenseAdapter
import candidate.adapters.LocaleAdapter
import candidate.adapters.StringAdapter
import android.os.Bundle
import androidx.activity.viewModels
import extensions.setContentViewDataBinding
import com.syletia.jobs.candidateprofile.impl.databinding.ActivityCandidateprofilePreviewBinding
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CandidateProfilePreviewActivity : HiltCandidateProfilePreviewActivity() {

    private val viewModel by viewModels<CPPreviewViewModel>()

    /**
     * Both extras are read fresh from the intent on each access. A missing bundle or key gives
     * null, and any non-String value fails the cast.
     */
    private val cpAd: String? get() = intent.extras?.get("cpAd") as String?
    private val adCatL3Id: String? get() = intent.extras?.get("adCatL3Id") as String?

    private val headerAdapter by lazy {
        ClickableItemAdapter(enabled = false)
    }

    /**
     * Lazy, so viewModel.locale is read on first use in bindAdapters, after the activity is
     * created.
     */
    private val infoAdapter by lazy {
        LocaleAdapter(locale = viewModel.locale, enabled = false)
    }

    private val sectionAdapter by lazy {
        ActionItemAdapter(enabled = false)
    }

    private val aboutAdapter by lazy {
        DrivingLicenseAdapter()
    }

    private val footerAdapter by lazy {
        StringAdapter()
    }

    @Inject
    internal lateinit var tracker: CandidateProfileTracker

    /**
     * Loaded picks its page name by buyer flag, Incomplete and NotVisible share the inactive-link
     * name, and any other state tracks nothing.
     */
    private fun onState(state: CPPreviewViewModel.PreviewState) {
        when (state) {
            is CPPreviewViewModel.PreviewState.Loaded -> tracker.trackPageView(if (viewModel.isBuyer) "cp_apply_preview" else "cp_preview")
            is CPPreviewViewModel.PreviewState.Incomplete, CPPreviewViewModel.PreviewState.NotVisible ->
                tracker.trackPageView("cp_preview_inactive_link")
            else -> {
            }
        }
    }

    private inline fun bindAdapters(binding: ActivityCandidateprofilePreviewBinding) {
        binding.viewModel = viewModel
        binding.summaryBinding.clickableItemsList.adapter = headerAdapter
        binding.skillsBinding.localesList.adapter = infoAdapter
        binding.footerBinding.actionItemsList.adapter = sectionAdapter
        binding.footerBinding.drivingLicensesList.adapter = aboutAdapter
        binding.footerBinding.stringsList.adapter = footerAdapter
    }

    /**
     * Injected fields and the view model are read only after super.onCreate, and the click is
     * tracked once per onCreate, before state observation starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewDataBinding(ActivityCandidateprofilePreviewBinding::inflate) {
            bindAdapters(this)
        }
        trackPreviewClick()
        observeState()
    }

    private fun trackPreviewClick() {
        tracker.trackEventWithAd(
            if (viewModel.isBuyer) "cp_apply_preview_click" else "cp_preview_click",
            adId = cpAd,
            categoryL3Id = adCatL3Id
        )
    }

    private fun observeState() {
        // Using the activity as owner limits callbacks to while it is started and removes the
        // observer on destroy.
        viewModel.stateLiveData.observe(this, ::onState)
    }
}
