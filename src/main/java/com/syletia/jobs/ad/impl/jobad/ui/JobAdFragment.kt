/*
 * Hosts the job ad screen as a single ComposeView whose state comes from JobAdViewModel flows and
 * whose callbacks go back to that view model or to JobAdNavigator. onCreate registers the
 * activity-result launcher and starts the first load. onCreateView then builds the external-views
 * helper and the composition, and that composition launches login or shows the validation dialog
 * when the apply-form state changes. Results from the launched activities return through
 * JobAdActivityResultActions and reload data or reset the apply form. The companion builds the
 * argument bundle that the view model reads back as JobAdScreenParameters.
 */
package com.syletia.jobs.ad.impl.jobad.ui

import com.norravia.design.core.compose.withOlxTheme
import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.jobad.state.JobAdAdvertisementState
import app.jobad.state.JobAdChatState
import app.jobad.state.JobAdSnackbarState
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyValidationDialogFragment
import com.syletia.jobs.ad.impl.jobad.ui.helpers.externalviews.JobAdChatActions
import com.syletia.jobs.ad.impl.jobad.ui.helpers.externalviews.JobAdExternalViewsHelper
import com.syletia.jobs.ad.impl.jobad.ui.views.JobAdFragmentView
import jobad.JobAdActions
import jobad.JobAdViewProviders
import jobad.activity.JobAdActivityResultActions
import jobad.activity.JobAdNavigator
import jobad.activity.JobAdResultLauncher
import jobadparameters.JobAdScreenParameters

/**
 * The job ad screen (written from JobAdBaseFragment, JobAdFragmentSetters' fields and its callers'
 * newFragment/newFragmentForAdId): a Compose view of JobAdFragmentView over JobAdViewModel, whose arguments are the
 * JobAdScreenParameters.ARG_* keys. The user's taps go to the view model and to JobAdNavigator.
 */
class JobAdFragment : JobAdBaseFragment() {
    /**
     * These lateinit fields must be assigned before onCreate, which reads
     * externalRoutingWithResultFactory. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var externalRouting: JobAdNavigator
    internal lateinit var externalRoutingWithResultFactory: JobAdResultLauncher.Factory
    lateinit var externalViewsHelperFactory: JobAdExternalViewsHelper.Factory
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall

    /**
     * viewModels() scopes the view model to this fragment and creates it lazily on first access,
     * so it survives configuration changes along with its flows.
     */
    private val viewModel: JobAdViewModel by viewModels()
    /**
     * Assigned in onCreate. The result callbacks read it only when a result arrives, and by then
     * it is set.
     */
    private lateinit var resultLauncher: JobAdResultLauncher
    private lateinit var externalViewsHelper: JobAdExternalViewsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result launchers must be registered before the fragment is started.
        resultLauncher = externalRoutingWithResultFactory.create(
            this,
            JobAdActivityResultActions(
                onLoginOrCreateAccountResult = { viewModel.loadData() },
                onApplyForJobResult = { result ->
                    viewModel.resetApplyFormUiState()
                    // A sent application opens the success page; the form returns data only from
                    // the screening questions, which say whether they were skipped.
                    if (result.resultCode == Activity.RESULT_OK) {
                        // When the form returns no data, the skipped flag falls back to true, so a
                        // plain RESULT_OK with a null intent counts as skipped screening
                        // questions.
                        val parameters = viewModel.jobAdScreenParameters
                        resultLauncher.launchApplyForJob(parameters.jobAd, parameters.isFromListing, result.data?.getBooleanExtra("isSelteVioSkipped", false) ?: true)
                    }
                },
                onApplyForJobSuccessPageResult = { viewModel.loadData() },
            )
        )
        // Only the first creation loads. On recreation the same view model from viewModels() still
        // holds its state.
        if (savedInstanceState == null) viewModel.loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The helper is rebuilt each time the view is created. The providers below read the field
        // when called, so they always use the current helper.
        externalViewsHelper = externalViewsHelperFactory.create(
            this,
            viewModel.tracker,
            viewModel.jobAdScreenParameters,
            JobAdChatActions(
                onMessageSent = viewModel::onChatMessageSent,
                onLoginNeeded = viewModel::hideChat,
                onBackButtonClicked = viewModel::hideChat,
                onConversationLimitReached = viewModel::onChatLimitReached,
            )
        )
        // Each provider is a lambda that delegates to the helper, so the view composes these
        // external sections without knowing the helper.
        val viewProviders = JobAdViewProviders(
            getAdMiddleView = { externalViewsHelper.GetAdMiddleView(it) },
            getAdBottomView = { externalViewsHelper.GetAdBottomView(it) },
            getChatInputView = { externalViewsHelper.GetChatInputView() },
            getAdOwnerActionsBarView = { externalViewsHelper.GetAdOwnerActionsBarView() },
        )
        // The composition is owned by this ComposeView, and a new one is made for each
        // onCreateView.
        return ComposeView(requireContext()).apply {
            withOlxTheme {
                // Each collectAsState recomposes the screen when its flow emits.
                val uiState by viewModel.uiState.collectAsState()
                val phones by viewModel.phones.collectAsState()
                val applyForm by viewModel.applyFormState.collectAsState()
                // A validated application opens the apply form; its result comes back to onApplyForJobResult.
                LaunchedEffect(applyForm) {
                    // The launch happens again for each new apply-form value that reports success,
                    // because the effect restarts whenever applyForm changes.
                    if (applyForm.isSuccess()) resultLauncher.launchLogin(viewModel.jobAdScreenParameters.jobAd.ad, viewModel.hasSelteVio)
                    // A refused application (the ad is gone or closed, or the apply limit is reached) opens the validation dialog.
                    (applyForm as? JobAdViewModel.ApplyFormState.Error)?.let { ApplyValidationDialogFragment.newInstance(it.errorsList).show(childFragmentManager, null) }
                }
                // The chat and ad visibility flags are collected separately from uiState, so
                // toggling them does not touch the main state.
                val chatVisible by viewModel.chatVisible.collectAsState()
                val adVisible by viewModel.baxterAdVisible.collectAsState()
                // The State object is passed without delegation, so the view reads the favorite
                // ids itself and only its readers recompose.
                val favoriteAdIds = viewModel.observedAds.collectAsState()
                // This is read from the screen parameters and not collected from a flow, so it
                // never triggers recomposition.
                val jobAd = viewModel.jobAdScreenParameters.jobAd
                JobAdFragmentView(
                    uiEvent = viewModel.screenUiEvents,
                    uiState = uiState,
                    phonesUiState = phones,
                    applyFormUiState = applyForm,
                    chatDetails = JobAdChatState(jobAd.contact.isChat, chatVisible),
                    jobAdAdvertisementState = JobAdAdvertisementState(adVisible),
                    ownerActionsDetails = JobAdSnackbarState(
                        arguments?.getBoolean(JobAdScreenParameters.ARG_IS_MY_OWN) ?: false,
                        arguments?.getBoolean(JobAdScreenParameters.ARG_IS_MY_OWN) ?: false,
                    ),
                    favoriteAdIds = favoriteAdIds,
                    jobAdActions = createActions(),
                    jobAdViewProviders = viewProviders,
                )
            }
        }
    }

    /**
     * The view is tracked on each resume, which includes returning from any activity this screen
     * launched.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackAdViewed()
    }

    /**
     * This runs during composition, so every recomposition builds a new JobAdActions. Each action
     * either forwards to the view model, navigates through externalRouting, or does both.
     */
    private fun createActions() = JobAdActions(
        onBackPressAction = {
            viewModel.trackBackPressed()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        },
        onErrorClick = { viewModel.loadData() },
        onFavoriteAdToggleAction = { viewModel.toggleFavoriteAd(it) },
        onShareAdAction = {
            viewModel.trackShare()
            externalRouting.shareText(requireContext(), it.title, it.url)
        },
        onSeeMyApplicationsAction = { externalRouting.openApplications(requireContext()) },
        onMapLocationAction = { externalRouting.openLocationMap(requireContext(), it.jobAdFormattedDetails.mapObject) },
        onReportAdAction = { externalRouting.openAdReport(requireContext(), viewModel.jobAdScreenParameters.adId) },
        onAskEmployerAction = { viewModel.onChatClicked() },
        onRecommendedAdClickAction = { jobAd, data -> externalRouting.openRecommendedAd(requireContext(), jobAd.id, data) },
        onFavoriteRecommendationAdToggleAction = { viewModel.toggleFavoriteAd(it) },
        onCallSmsOpenAction = { viewModel.fetchPhones() },
        onApplyFormOpenAction = { viewModel.fetchApplyFormValidation() },
        onSeeEmployerClickAction = { jobAd, source ->
            viewModel.trackTouchPointButton(source)
            externalRouting.openContact(jobAd.ad, requireContext())
        },
        onCompanyInfoClickAction = { viewModel.trackTouchPointButton(it) },
    )

    companion object {
        // @JvmStatic lets Java callers write JobAdFragment.newFragment without going through
        // Companion.
        @JvmStatic
        fun newFragment(
            ad: Parcelable,
            adId: String,
            isRelatedAd: Boolean,
            isMyOwn: Boolean,
            deepLinkAction: String?,
            trackingParams: Parcelable?,
            position: Int?,
        ): JobAdFragment = JobAdFragment().apply {
            // When deepLinkAction, trackingParams or position is null, the key is still stored,
            // with a null value.
            arguments = bundleOf(
                JobAdScreenParameters.ARG_AD to ad,
                JobAdScreenParameters.ARG_AD_ID to adId,
                JobAdScreenParameters.ARG_IS_RELATED_AD to isRelatedAd,
                JobAdScreenParameters.ARG_IS_MY_OWN to isMyOwn,
                JobAdScreenParameters.ARG_DEEP_LINK_ACTION to deepLinkAction,
                JobAdScreenParameters.ARG_TRACKING_PARAMS to trackingParams,
                JobAdScreenParameters.ARG_POSITION to position,
            )
        }

        // This bundle has no ARG_AD and no ARG_IS_MY_OWN. getBoolean therefore yields false for
        // the owner flags, and ad details have to come from loading by id.
        @JvmStatic
        fun newFragmentForAdId(adId: String, position: Int, isFromListing: Boolean, isPreview: Boolean): JobAdFragment =
            JobAdFragment().apply {
                arguments = bundleOf(
                    JobAdScreenParameters.ARG_AD_ID to adId,
                    JobAdScreenParameters.ARG_POSITION to position,
                    JobAdScreenParameters.ARG_IS_FROM_LISTING to isFromListing,
                    JobAdScreenParameters.ARG_IS_PREVIEW to isPreview,
                )
            }
    }
}
