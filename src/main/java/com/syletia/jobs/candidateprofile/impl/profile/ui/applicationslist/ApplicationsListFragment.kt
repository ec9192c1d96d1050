/*
 * Shows the user's job applications as a paged list and turns view-model output into UI actions.
 * Binding wires both activity-scoped view models into the layout, gives the lazily built adapter
 * to the recycler view and attaches AppBarCollapseListener. onViewCreated then registers observers
 * for the paged list, sort order and UI state, plus a collector for one-off UiEvent values. Item
 * actions reach ApplicationsListViewModel through the adapter's callback, come back as UiEvent
 * values, and are routed here to dialogs, snackbars, toasts, tracking or a profile tab switch.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import extensions.onCreateViewDataBinding
import app.drawable.StringResources
import app.navigation.IntentFactory
import candidateprofile.binding.ApplicationsListBinding4 as FragmentApplicationsListBinding
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.OrderApplicationList
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel.UiEvent
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel.ApplicationsListUiState as ViewState
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments.ApplicationsListAttachCPDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments.ApplicationsListAttachCvDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.list.ApplicationsListAdapter
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.list.ApplicationsListCallback
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils
import com.norravia.common.extensions.showToast
import javax.inject.Inject

class ApplicationsListFragment : HiltApplicationsListFragment() {

    /**
     * Set in setupBinding; every snackbar shown from state or event handling anchors to it, and
     * those handlers only run after the view exists.
     */
    private lateinit var mainContainerView: View
    /**
     * Scoped to the activity, so both view models outlive this fragment's view and are shared with
     * other fragments of the same activity.
     */
    private val listViewModel: ApplicationsListViewModel by activityViewModels()
    private val profileViewModel: CandidateProfileViewModel by activityViewModels()
    /**
     * Lazy because createAdapter reads the injected tracker, which a property initializer would
     * touch during construction before injection, throwing UninitializedPropertyAccessException;
     * the first access is in setupBinding.
     */
    private val adapter by lazy { createAdapter() }

    @Inject
    lateinit var tracker: CandidateProfileTracker

    companion object {
        fun create(): ApplicationsListFragment = ApplicationsListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return onCreateViewDataBinding(
            FragmentApplicationsListBinding::inflate,
            container,
            { setupBinding() }
        )
    }

    /**
     * Assigning the view models to the binding lets layout expressions read them directly.
     */
    private fun FragmentApplicationsListBinding.setupBinding() {
        applicationsListViewModel = listViewModel
        candidateProfileViewModel = profileViewModel
        mainContainerView = coordinatorLayout
        cardMyOffers.recyclerView.adapter = adapter
        cardEmpty.actionButton.setOnClickListener { openProfile(it) }
        // The listener holds this fragment only to reach its activity when the bar fully expands
        // or collapses.
        appBarLayout.addOnOffsetChangedListener(AppBarCollapseListener(this@ApplicationsListFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed and
     * registered again on the next onViewCreated.
     */
    private fun observeViewModel() {
        listViewModel.pagedApplications.observe(viewLifecycleOwner) {
            updateApplications(it)
        }
        listViewModel.sortOrder.observe(viewLifecycleOwner) {
            refreshApplications(it)
        }
        listViewModel.uiState.observe(viewLifecycleOwner) {
            handleState(it)
        }
        // launchWhenStarted suspends collection below STARTED, so one-off events are handled only
        // while the fragment is visible; destroying the view cancels the collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            listViewModel.uiEventFlow.collect {
                handleEvent(it)
            }
        }
    }

    private fun updateApplications(list: PagedList<JobsApplication>?) {
        adapter.submitList(list)
    }

    /**
     * The emitted order is not read: each sortOrder emission, including the current value
     * delivered on observe, makes the view model reapply its own order.
     */
    private fun refreshApplications(list: OrderApplicationList?) {
        listViewModel.applySortOrder()
    }

    private fun handleState(state: ViewState?) {
        when (state) {
            is ViewState.Error -> {
                // Falls back to the generic message when the throwable has no localized message.
                val message = state.error.localizedMessage ?: getString(StringResources.something_went_wrong)
                ViewsUtils.showSnackbar(
                    mainContainerView,
                    message
                )
            }

            is ViewState.ErrorMessage -> {
                val message = state.message ?: getString(StringResources.something_went_wrong)
                ViewsUtils.showSnackbar(
                    mainContainerView,
                    message
                )
            }

            else -> {}
        }
    }

    private fun handleEvent(event: UiEvent) {
        when (event) {
            is UiEvent.UpdateItem -> {
                adapter.updateApplication(event.jobsApplication, event.isReload)
            }

            is UiEvent.OpenAd -> handleAdClick(event)

            is UiEvent.OpenAttachCp -> handleCpAttach(event)

            is UiEvent.OpenAttachCv -> handleCvAttach(event)

            is UiEvent.OpenAttachments -> handleAttachmentAdd(event)

            is UiEvent.OpenCancelApplication -> handleCancel(event)

            is UiEvent.AttachmentsRefresh -> {
                // The item is refreshed before the try-again toast, so the list shows the current
                // server state behind it.
                listViewModel.refreshApplication(event.jobsApplication)
                showToast(getString(StringResources.abuse_try_again))
            }

            is UiEvent.CvAttached,
            UiEvent.AttachmentAdded,
            UiEvent.ShareProfile,
            UiEvent.ApplicationCancelled -> {
                // These four events only differ in which snackbar text showSuccessMessage picks.
                showSuccessMessage(event)
            }

            is UiEvent.AttachmentDeleted -> {
                // A null application skips both tracking and the adapter update.
                event.jobsApplication?.let {
                    tracker.trackApplicationEvent("attach_files_removed", it)
                    adapter.updateApplication(it)
                }
            }

            is UiEvent.OpenCandidateProfile -> {
                // Tabs are selected by enum ordinal, so this depends on PROFILE_TAB's position in
                // CandidateProfileTabs.
                profileViewModel.selectTab(CandidateProfileAdapter.CandidateProfileTabs.PROFILE_TAB.ordinal)
            }

            is UiEvent.CvUploaded -> {
                // Only tracked; no UI change follows an upload.
                event.jobsApplication?.let {
                    tracker.trackApplicationEvent("cv_upload_save_success", it)
                }
            }
        }
    }

    private fun handleAdClick(event: UiEvent.OpenAd) {
        // Tracking runs before the URL check, so a click is recorded even when adUrl is null and
        // nothing opens.
        tracker.trackApplicationEvent("ad_click", event.jobsApplication, "jobs_applications")
        event.jobsApplication.adUrl?.let {
            requireContext().run {
                startActivity(IntentFactory.createAdPageIntent(this, it))
            }
        }
    }

    private fun handleCvAttach(event: UiEvent.OpenAttachCv) {
        tracker.trackApplicationEvent(
            "jobs_applications_cv_attach",
            event.jobsApplication,
            "jobs_applications"
        )
        // Same dialog as handleAttachmentAdd; the two differ only by passing true here and false
        // there.
        ApplicationsListAttachCvDialogFragment.newInstance(event.jobsApplication, true)
            .show(parentFragmentManager, null)
    }

    private fun handleCpAttach(event: UiEvent.OpenAttachCp) {
        val settings = profileViewModel.settings.value

        // Only the forEmployersToWhomApplied visibility allows attaching; a null settings value
        // falls through to the else branch.
        when (settings?.visibility) {
            CandidateProfileVisibility.forEmployersToWhomApplied -> {
                tracker.trackApplicationEvent(
                    "jobs_applications_cp_attach",
                    event.jobsApplication,
                    "jobs_applications"
                )
                ApplicationsListAttachCPDialogFragment.newInstance(event.jobsApplication)
                    .show(parentFragmentManager, null)
            }

            else -> {
                // Profile can't be attached: tell whether it is incomplete or just not visible
                val page = profileViewModel.profile.value
                // With no loaded profile the user gets no feedback at all.
                page?.let {
                    // Completion 74 gives the incomplete-profile toast; 75 or more means the
                    // profile is complete enough but not visible to employers.
                    if (it.completion < 75) {
                        showToast(getString(StringResources.cp_ma_not_complete_profile_message))
                    } else {
                        showToast(getString(StringResources.cp_ma_profile_not_visible))
                    }
                }
            }
        }
    }

    private fun handleAttachmentAdd(event: UiEvent.OpenAttachments) {
        tracker.trackApplicationEvent(
            "attachment_add_click",
            event.jobsApplication,
            "jobs_applications"
        )
        ApplicationsListAttachCvDialogFragment.newInstance(event.jobsApplication, false)
            .show(parentFragmentManager, null)
    }

    private fun handleCancel(event: UiEvent.OpenCancelApplication) {
        tracker.trackApplicationEvent(
            "jobs_applications_cancel",
            event.jobsApplication,
            "jobs_applications"
        )
        ApplicationsListCancelDialogFragment.newInstance(event.jobsApplication)
            .show(parentFragmentManager, null)
    }

    /**
     * Each of the four events forwarded from handleEvent maps to its own snackbar text; anything
     * else is ignored.
     */
    private fun showSuccessMessage(event: UiEvent) {
        when (event) {
            is UiEvent.CvAttached -> {
                ViewsUtils.showSnackbar(
                    mainContainerView,
                    getString(StringResources.cp_ma_attached_cv_popup))
            }

            UiEvent.AttachmentAdded -> {
                ViewsUtils.showSnackbar(
                    mainContainerView,
                    getString(StringResources.cp_ma_attachments_sent_success))
            }

            UiEvent.ShareProfile -> {
                ViewsUtils.showSnackbar(
                    mainContainerView,
                    getString(StringResources.cp_ma_attached_cp_popup))
            }

            UiEvent.ApplicationCancelled -> {
                ViewsUtils.showSnackbar(
                    mainContainerView,
                    getString(StringResources.cp_ma_cancel_application_success))
            }

            else -> {
                // Ignore event
            }
        }
    }

    private fun openProfile(view: View) {
        requireContext().run {
            // Opens the profile screen as a separate activity rather than switching to this
            // activity's profile tab.
            startActivity(IntentFactory.createProfileIntent(this, false))
        }
    }

    /**
     * The callback wraps listViewModel so item interactions reach the view model, which answers
     * through uiEventFlow.
     */
    private fun createAdapter(): ApplicationsListAdapter {
        return ApplicationsListAdapter(
            ApplicationsListCallback(listViewModel),
            listViewModel.locale,
            tracker
        )
    }
}
