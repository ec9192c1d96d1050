/*
 * Renders the candidate profile screen from a data-bound layout, with Compose cards for skills,
 * the CV and the generated CV. Each section's list adapter and each click callback sends work to
 * one view model shared across the activity. User actions are usually tracked first and then
 * handed to that view model. The view model answers through dialogFlow, which onViewCreated turns
 * into edit dialog fragments on the parent fragment manager. A profile edit started through the
 * activity result launcher reloads the profile on RESULT_OK, and a scroll-to-bottom argument makes
 * the first resume scroll down and open the CV dashboard once.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile

import candidate.adapters.ActionItemAdapter
import candidate.adapters.ClickableItemAdapter
import candidate.adapters.DrivingLicenseAdapter
import candidate.adapters.LocaleAdapter
import candidate.adapters.ProfilePresenter
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.activityViewModels
import com.norravia.common.core.android.collectLifecycleFlow
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.jobs.candidateprofile.impl.R
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.CpCvResponse
import candidateprofile.binding.ProfileFragmentBinding
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel.DialogEvent
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.DashboardCVComposeFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.compose.edit.ProfileSkillsComposeEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.BasicInfoEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.DeleteProfileDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.DrivingLicenceEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.EducationEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.ExperienceEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.InterestEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit.LanguageEditFragment
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import candidateprofile.profile.compose.ProfileCardSkills
import candidateprofile.profile.compose.ProfileCvAndParsingSection
import dagger.hilt.android.AndroidEntryPoint
import app.ui.OlxAlertDialog
import core.util.ExperimentHelper
import welmero.profileCardWelmeRoPanel
import javax.inject.Inject
import app.jobs.model.JobsAttachment
import app.navigation.IntentFactory
import profile.ProfilePageFragment
import app.drawable.DrawableIds
import app.drawable.StringResources
import bindings.buildViewDataBinding

@AndroidEntryPoint
class ProfileFragment : HiltProfileFragment() {

    /**
     * Scoped to the activity, so sibling fragments of the same activity get this same instance and
     * its state outlives this fragment's view.
     */
    private val viewModel by activityViewModels<CandidateProfileViewModel>()
    /**
     * Assigned in onCreateView; read through getBinding, which throws if it is still null.
     */
    private var binding: ProfileFragmentBinding? = null
    @Inject lateinit var tracker: CandidateProfileTracker
    @Inject lateinit var experimentHelper: ExperimentHelper
    /**
     * One-shot flag read from arguments only on first creation, then cleared in onResume once the
     * scroll is posted.
     */
    private var scrollToBottom: Boolean = false
    /**
     * Lazy so the experiment lookup runs after injection has filled experimentHelper, and only
     * once; the cached value holds for the fragment's lifetime.
     */
    private val experimentProfileSkills by lazy { computeSkillsExperimentFlag() }
    /**
     * These adapters are lazy because building them touches viewModel, which needs the fragment's
     * activity and is not available during construction.
     */
    private val educationClickableItemAdapter by lazy { createEducationAdapter() }
    private val experienceLocalAdapter by lazy { createExperienceAdapter() }
    private val languageActionItemAdapter by lazy { createLanguageAdapter() }
    private val drivingLicenseAdapter by lazy { createDrivingLicenceAdapter() }
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment is started; results are routed to onProfileEditResult.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onProfileEditResult(it)
    }

    private fun createEducationAdapter(): ClickableItemAdapter {
        // Each adapter gets its own ProfilePresenter, but all of them wrap the same
        // activity-scoped view model.
        return ClickableItemAdapter(ProfilePresenter(viewModel))
    }

    private fun createExperienceAdapter(): LocaleAdapter {
        // The locale is read once, when the adapter is first accessed, and does not follow later
        // changes.
        return LocaleAdapter(ProfilePresenter(viewModel), viewModel.locale)
    }

    private fun createLanguageAdapter(): ActionItemAdapter {
        return ActionItemAdapter(ProfilePresenter(viewModel))
    }

    private fun createDrivingLicenceAdapter(): DrivingLicenseAdapter {
        return DrivingLicenseAdapter(ProfilePresenter(viewModel))
    }

    private fun computeSkillsExperimentFlag(): Boolean =
        experimentHelper.isEnabled("JOBS-7383")

    private fun showCvDashboard(file: JobsAttachment?) {
        // Shown on parentFragmentManager with no tag, so repeated calls stack separate dialog
        // instances.
        DashboardCVComposeFragment.newInstance().show(parentFragmentManager, null)
    }

    private fun openCvFile(file: CpCvResponse.CpCvInfo?) {
        // The name is null when no CV info is loaded; launching through activityResultLauncher
        // means a RESULT_OK return reloads the profile.
        val intent = IntentFactory.createAldeLixIntent(requireContext(), file?.name, false)
        activityResultLauncher.launch(intent)
    }

    private fun trackWelmeRoClose() {
        tracker.trackEvent("generate_cv_popup_close", touchPointPageValue = "popup")
    }

    private fun trackWelmeRoClick() {
        tracker.trackEvent("jobs_cp_click", touchPointPageValue = "popup")
    }

    private fun downloadGeneratedCv() {
        // The safe cast yields null if the fragment has no context or the service is unavailable;
        // the event is still tracked below but nothing is downloaded.
        val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        tracker.trackEvent("jobs_download_cv", touchPointPageValue = "candidate")
        downloadManager?.let {
            // The file format and name strings are resolved here from resources and passed to the
            // view model.
            viewModel.downloadGeneratedCv(
                downloadManager,
                getString(R.string.generated_cv_file_format),
                getString(R.string.generated_cv_file_name)
            )
        }
    }

    private fun onProfileEditResult(result: ActivityResult) {
        // Cancelled or failed edits are ignored; a successful one reloads quietly, without the
        // loading state but with the changes-saved notice.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.loadCandidateProfile(showLoading = false, showChangesSaved = true)
        }
    }

    /**
     * Call this method to bind observable after inflating view.
     */
    fun bindObservable(binding: ProfileFragmentBinding) {
        // The view model is set first so the layout's binding expressions have data before the
        // section adapters are attached.
        binding.setViewModel(viewModel)
        binding.sectionOne.itemsRecyclerView.adapter = educationClickableItemAdapter
        binding.sectionTwo.experiencesList.adapter = experienceLocalAdapter
        binding.sectionFour.languagesList.adapter = languageActionItemAdapter
        binding.sectionFour.drivingLicenseList.adapter = drivingLicenseAdapter

        // Each callback records a tracking event where needed and then hands the action to the
        // view model or a local helper; the retry callback switches to the dashboard tab.
        binding.setOnSubmitClick {
            onCloseHintButtonClicked()
        }
        binding.setOnAddClick {
            tracker.trackEventByName("jobs_no_experience")
            viewModel.sendNoExperienceCandidateProfile()
        }
        binding.setOnEditClick {
            tracker.trackEventByName("jobs_no_driving_licence")
            viewModel.sendNoDrivingLicenceCandidateProfile()
        }
        binding.setOnDeleteClick {
            tracker.trackEventByName("jobs_no_language")
            viewModel.sendNoLanguageCandidateProfile()
        }
        binding.setOnRetryClick {
            checkRecommendationsButtonClicked()
        }
        binding.sectionFour.skillsComposeView.withOlxTheme {
            // Observes the profile LiveData; it is null until the first value arrives, so skills
            // fall back to an empty list.
            val profileState by viewModel.profile.observeAsState(null)
            ProfileCardSkills(
                skills = profileState?.skills ?: emptyList(),
                openAddSkillsAction = { viewModel.openOtherSkillsEditDialog(it) },
                onRemoveItemClickAction = { removedName -> onSkillRemoved(profileState, removedName) },
            )
        }
        // Cv card
        binding.cvComposeView.withOlxTheme {
            CvCardComposeView()
        }
        // Generate cv card
        binding.welmeRoComposeView.withOlxTheme {
            // Completion is passed as the fill level; a null profile or completion becomes 0 in
            // CvGenerateCardComposeView.
            val profileState by viewModel.profile.observeAsState(null)
            CvGenerateCardComposeView(profileState?.completion)
        }
    }

    private fun onSkillRemoved(profileState: ProfilePageFragment?, removedName: String) {
        // Works on a copy so the observed profile state is not mutated; a null profile gives an
        // empty list and therefore no update.
        val currentSkills = profileState?.skills?.toMutableList() ?: mutableListOf()

        // Only a name that is present is removed, and only its first occurrence: skills [A, B, A]
        // minus A sends [B, A]; an absent name sends nothing and tracks nothing.
        if (currentSkills.contains(removedName)) {
            tracker.trackEventByName("jobs_delete_other")
            currentSkills.remove(removedName)
            viewModel.sendSkillsUpdateCandidateProfile(currentSkills)
        }
    }

    companion object {
        private const val ARG_SCROLL_TO_BOTTOM: String = "scrollToBottom"

        /**
         * The flag travels in the arguments bundle so it survives recreation, and onCreateView
         * reads it back.
         */
        fun newInstance(scrollToBottom: Boolean): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putBoolean(ARG_SCROLL_TO_BOTTOM, scrollToBottom)
            fragment.arguments = args
            return fragment
        }
    }

    private fun checkRecommendationsButtonClicked() {
        tracker.trackEventByName("jobs_recommendations_click")
        // The tab change is tracked from the current tab index to the dashboard ordinal before the
        // view model actually switches tabs.
        tracker.trackTabChange(
            viewModel.tabIndex.value,
            CandidateProfileAdapter.CandidateProfileTabs.DASHBOARD_TAB.ordinal,
            false
        )
        viewModel.showDashboardTab()
    }

    private fun deleteCv() {
        // Tracking and deletion happen only in confirmAction; the cancel button just closes the
        // dialog.
        OlxAlertDialog(
            context = requireContext(),
            titleRes = StringResources.cp_af_delete_cv,
            descriptionRes = StringResources.cv_settings_confirm_delete,
            confirmTextRes = StringResources.cp_yes_delete,
            cancelTextRes = StringResources.no,
            iconRes = DrawableIds.olx_ic_warning,
            confirmAction = {
                tracker.trackEvent("cv_upload_remove", touchPointPageValue = "jobs_cp")
                viewModel.deleteCv(true)
            }
        ).show()
    }

    private fun downloadCv() {
        tracker.trackEventByName("cv_upload_download")
        // Unlike downloadGeneratedCv, the event is tracked before the manager lookup, so it is
        // recorded even when the manager is null.
        val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        downloadManager?.let {
            viewModel.downloadCv(downloadManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a restore the new instance keeps its default false, so a recreated screen does not
        // scroll or reopen the dashboard.
        if (savedInstanceState == null) { // new view is created for the first time
            scrollToBottom = arguments?.get(ARG_SCROLL_TO_BOTTOM) as? Boolean ?: false
        }

        // bindObservable runs inside the builder with the new binding as receiver, so adapters and
        // callbacks are wired before the view is returned.
        this.binding = buildViewDataBinding(ProfileFragmentBinding::inflate, container) {
            bindObservable(this)
        }
        return getBinding().root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The sectionSix panel follows the hidden state on every change; onCloseHintButtonClicked
        // hides it separately.
        getBinding().sectionSix.root.visibility = if (hidden) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        if (scrollToBottom) {
            // Posting waits until the scroll view has laid out its content, so fullScroll reaches
            // the real bottom; the flag is cleared right away so a later resume does not post
            // again.
            getBinding().scrollView.post {
                showDashboardAndScrollToBottom()
            }
            scrollToBottom = false
        }
    }

    private fun showDashboardAndScrollToBottom() {
        getBinding().scrollView.fullScroll(View.FOCUS_DOWN)
        DashboardCVComposeFragment.newInstance().show(parentFragmentManager, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each dialog event is tracked and then opens its edit dialog with no tag; events that
        // carry a position open the dialog for that list index.
        collectLifecycleFlow(viewModel.dialogFlow) { dialogEvent ->
            when (dialogEvent) {
                is DialogEvent.BasicInfoEditDialog -> {
                    tracker.trackBasicInfo(dialogEvent.fromEdit)
                    BasicInfoEditFragment().show(parentFragmentManager, null)
                }

                is DialogEvent.EducationEditDialog -> {
                    tracker.trackEducation(dialogEvent.position)
                    EducationEditFragment.create(dialogEvent.position).show(parentFragmentManager, null)
                }

                is DialogEvent.ExperienceEditDialog -> {
                    tracker.trackExperience(dialogEvent.position)
                    ExperienceEditFragment.newInstance(dialogEvent.position).show(parentFragmentManager, null)
                }

                is DialogEvent.DrivingLicenceEditDialog -> {
                    tracker.trackDrivingLicence(dialogEvent.fromEdit)
                    DrivingLicenceEditFragment().show(parentFragmentManager, null)
                }

                is DialogEvent.LanguageEditDialog -> {
                    tracker.trackLanguage(dialogEvent.position)
                    LanguageEditFragment.newInstance(dialogEvent.position).show(parentFragmentManager, null)
                }

                is DialogEvent.OtherSkillsEditDialog -> {
                    tracker.trackOther(dialogEvent.fromEdit)
                    ProfileSkillsComposeEditFragment().show(parentFragmentManager, null)
                }

                is DialogEvent.InterestsEditDialog -> {
                    tracker.trackInterests(dialogEvent.fromEdit)
                    InterestEditFragment().show(parentFragmentManager, null)
                }

                // Matched by equality rather than type, since this event is a single object.
                DialogEvent.DeleteProfileDialog -> {
                    tracker.trackEventByName("jobs_delete_profile")
                    DeleteProfileDialogFragment().show(parentFragmentManager, null)
                }
            }
        }
    }

    private fun onCloseHintButtonClicked() {
        getBinding().sectionSix.root.visibility = View.GONE
    }

    /**
     * requireNotNull throws IllegalArgumentException if this runs before onCreateView has set
     * binding.
     */
    private fun getBinding() = requireNotNull(binding)

    @Composable
    private fun CvCardComposeView() {
        val cvInfoState by viewModel.cvInfo.observeAsState(null)
        val profileState by viewModel.profile.observeAsState(null)

        // True if either list has entries, or if AdapterFactory.hasNoFilters says so; for example,
        // no educations, no experiences and hasNoFilters false gives false, while one experience
        // gives true.
        val shouldShowCv =
            ((profileState?.educations.isNullOrEmpty() && profileState?.experiences.isNullOrEmpty()).not()) ||
                AdapterFactory.hasNoFilters(profileState)
        // The call to action shows only when the experiment is on and the CV section is not: empty
        // lists with hasNoFilters false and the experiment enabled give true.
        val showCTA = (experimentProfileSkills && shouldShowCv.not())

        ProfileCvAndParsingSection(
            attachment = cvInfoState?.let {
                JobsAttachment(
                    fileName = it.name,
                    fileId = it.id,
                    createdAt = it.updateDate
                )
            },
            showAldeLix = showCTA,
            onOpenAttachNewCvAction = {
                showCvDashboard(it)
            },
            onCvClick = {
                downloadCv()
            },
            onRemoveAttachmentAction = {
                deleteCv()
            },
            onCvParseAction = {
                openCvFile(cvInfoState)
            }
        )
    }

    @Composable
    private fun CvGenerateCardComposeView(
        fillLevel: Int?,
    ) {
        // A missing completion value is shown as fill level 0; download and both popup callbacks
        // go to the private helpers above.
        profileCardWelmeRoPanel(
            fillLevel = fillLevel ?: 0,
            downloadCV = {
                downloadGeneratedCv()
            },
            onPopupCloseClick = {
                trackWelmeRoClose()
            },
            onTryNowClick = {
                trackWelmeRoClick()
            }
        )
    }

}
