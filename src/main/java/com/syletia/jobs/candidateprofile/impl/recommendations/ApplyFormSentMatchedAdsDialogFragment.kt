/*
 * Shows a dialog after an application form is sent, backed by a RecommendationsViewModel shared
 * with the host activity. onCreateView starts loading recommendations and observes its
 * recommendations, profileSettings and state LiveData from Compose. The content is a header, then
 * either a progress indicator or a message with up to three recommendation items and action
 * buttons. Clicks go to openCPDashboardClicked or openRecommendedAdClicked, which each track an
 * event and then start an activity built by IntentFactory. onViewCreated tracks the confirmation
 * for the "ad" argument and, for a BottomSheetDialog, opens the sheet fully once it is shown.
 */
package com.syletia.jobs.candidateprofile.impl.recommendations

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.JobsAdTrackingParams
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.RecommendationItem
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.design.ColorResources
import app.drawable.DrawableIds
import resources.StringResources
import app.jobs.model.CandidateProfileRecommendation
import app.navigation.IntentFactory
import app.profile.support.RecommendedAdMapper
import profile.SettingsPageFragment
import java.util.Locale
import javax.inject.Inject

internal class ApplyFormSentMatchedAdsDialogFragment : ApplyFormSentMatchedAdsDialogFragmentBase() {

    private var rootView: View? = null
    /**
     * Scoped to the host activity, so the fragment reads the same LiveData and locale as anything
     * else in that activity using this view model.
     */
    private val viewModel: RecommendationsViewModel by activityViewModels()

    /**
     * lateinit, so it must be injected before onViewCreated or any click handler runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tracker: CandidateProfileTracker

    /**
     * Read again from the arguments on every access; null when there are no arguments or no "ad"
     * entry.
     */
    private val ad: Ad?
        get() = arguments?.getParcelable("ad")

    private fun onCancelClicked() {
        dismiss()
    }

    /**
     * Runs from the dialog's show listener. skipCollapsed means dragging the sheet down dismisses
     * it instead of leaving it collapsed. A peek height equal to the screen height keeps it from
     * resting partly open.
     */
    private fun configureBottomSheet(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
        dialog.behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            // Resources.getSystem() reports the whole display's height, not the height of the
            // dialog window.
            peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }
    }


    /**
     * Picks the button labels from the settings and the list. With settings enabled and five
     * recommendations, the primary text is show_more followed by size_format filled with 5. In
     * every other case it is the fill-up-preferences label. The "no thank you" button appears only
     * when settings exist but are disabled, or the list is empty. So with null settings and two
     * recommendations, the label is fill-up and there is no cancel button.
     */
    @Composable
    fun ApplyFormSentMatchedAdsButtonsView(
            recommendations: List<CandidateProfileRecommendation>,
            profileSettings: SettingsPageFragment?,
            openCPDashboardAction: (Boolean?, List<CandidateProfileRecommendation>) -> Unit,
            cancelAction: () -> Unit
    ) {
        OlxButtons.primaryIconButton(
                modifier = Modifier.padding(top = 16.dp, bottom = 10.dp),
                text = if (profileSettings != null && profileSettings.isEnabled && recommendations.isNotEmpty()) {
                    "${stringResource(StringResources.show_more)}${stringResource(CandidateProfileStrings.size_format, recommendations.size)}"
                } else {
                    stringResource(StringResources.cp_after_apply_fill_up_preferences_button)
                },
                textAlign = TextAlign.Center,
                onClick = {
                    openCPDashboardAction(profileSettings?.isEnabled, recommendations)
                }
        )

        if ((profileSettings != null && !profileSettings.isEnabled) || recommendations.isEmpty()) {
            OlxButtons.tertiaryButton(
                    modifier = Modifier.padding(bottom = 16.dp),
                    contentModifier = Modifier.padding(horizontal = 2.dp),
                    text = stringResource(StringResources.cp_af_no_thank_you),
                    onClick = cancelAction
            )
        }
    }

    @Composable
    fun RecommendationsList(
            itemsList: List<CandidateProfileRecommendation>,
            locale: Locale,
            openRecommendedAdAction: (String, String) -> Unit
    ) {
        Column(
            Modifier.padding(
                start = 16.dp,
                top = 6.dp,
                end = 16.dp
            )
        ) {
            // Only the first three recommendations are shown in the dialog
            itemsList
                .take(3)
                .forEach {
                    // The item's own callback arguments are ignored; the ad id and source come
                    // from the recommendation being drawn.
                    RecommendationItem(it, locale, true) { _, _ -> openRecommendedAdAction(it.adId, it.source) }
                }
        }
    }

    /**
     * Lays out the whole dialog. The header, badge and sent message always show; everything below
     * them depends on uiState and the settings.
     */
    @Composable
    fun ApplyFormSentMatchedAdsDialogView(
            recommendations: List<CandidateProfileRecommendation>,
            profileSettings: SettingsPageFragment?,
            uiState: RecommendationsViewModel.UiState,
            openCPDashboardAction: (Boolean?, List<CandidateProfileRecommendation>) -> Unit,
            openRecommendedAdAction: (String, String) -> Unit,
            cancelAction: () -> Unit
    ) {
        OlxThemeAuto {
            Surface(
                    Modifier.fillMaxSize(),
                    color = LocalOlxColors.current.greyShade1
            ) {
                Column(
                        modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The Box fills the width so the close icon can be aligned to the top end
                    // corner.
                    Box(Modifier.fillMaxSize()) {
                        Image(
                                painter = painterResource(DrawableIds.olx_ic_close_small_thick),
                                contentDescription = null,
                                modifier = Modifier
                                        .size(40.dp)
                                        .padding(top = 8.dp, end = 16.dp)
                                        .align(Alignment.TopEnd)
                                        .clickable { cancelAction() },
                                colorFilter = ColorFilter.tint(LocalOlxColors.current.greyShade7),
                        )
                    }
                    Image(
                            painter = painterResource(CandidateProfileIcons.ic_apply_form_badge),
                            contentDescription = null,
                            modifier = Modifier
                                    .size(80.dp),
                    )
                    Text(
                            modifier = Modifier
                                    .padding(start = 40.dp, top = 6.dp, end = 40.dp),
                            text = stringResource(StringResources.cp_af_apply_form_sent),
                            style = HeadingStyles.heading3.copy(color = LocalOlxColors.current.greyShade7),
                            textAlign = TextAlign.Center
                    )

                    // While loading, the spinner replaces the message, the list and both buttons.
                    if (uiState.isLoading()) {
                        EllipsisProgressIndicator(
                                Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(vertical = 30.dp)
                        )
                    } else {

                        // This is the same test the primary button uses for its label, so the
                        // message, the list and that label always agree.
                        val showApplyFormRecommendations =
                                profileSettings != null && profileSettings.isEnabled && recommendations.isNotEmpty()

                        Text(
                            modifier = Modifier
                                .padding(start = 12.dp, top = 10.dp, end = 12.dp),
                            text = stringResource(
                                if (showApplyFormRecommendations) {
                                    StringResources.cp_after_apply_recommendations_text
                                } else {
                                    StringResources.cp_after_apply_fill_up_preferences_text
                                }
                            ),
                            style = OlxTypography.body.copy(color = LocalOlxColors.current.greyShade7),
                            textAlign = TextAlign.Center,
                        )

                        if (showApplyFormRecommendations) {
                            // The locale comes straight from the shared view model, not from a
                            // parameter.
                            RecommendationsList(recommendations, viewModel.locale, openRecommendedAdAction)
                        }

                        ApplyFormSentMatchedAdsButtonsView(recommendations, profileSettings, openCPDashboardAction, cancelAction)
                    }
                }
            }
        }
    }

    /**
     * Tracking happens first, so the click is recorded even when the method returns early.
     */
    fun openCPDashboardClicked(
            cpEnabled: Boolean?,
            recommendations: List<CandidateProfileRecommendation>
    ) {
        tracker.trackEventWithAd(
                "jobs_click",
                ad,
                touchPointButtonValue = "view_more_recos_link"
        )

        // context is null once the fragment is detached; in that case nothing starts and the
        // dialog is not dismissed.
        val context = this.context ?: return

        val newIntent: Intent
        val recommendedAds =
                recommendations.map { RecommendedAdMapper.toRecommendedAd(it) }.toList()

        // cpEnabled is nullable, so comparing to true treats both null and false as disabled,
        // which leads to the preferences tab.
        newIntent = if (cpEnabled == true && recommendations.isNotEmpty()) {
            IntentFactory.createCandidateProfileIntent(
                    context
            ).apply {
                putParcelableArrayListExtra(
                        "recommendations", ArrayList(recommendedAds)
                )
                putExtra(
                        "touch_point_button", "view_more_recos_link"
                )
            }

        } else {
            IntentFactory.createCandidateProfileTabIntent(
                    context,
                    CandidateProfileAdapter.CandidateProfileTabs.PREFERENCES_TAB.ordinal
            ).apply {
                putExtra(
                        "touch_point_button", "view_more_recos_link"
                )
            }
        }

        // NEW_TASK is needed because the activity is started from a plain Context. CLEAR_TOP
        // clears activities above an existing instance of the target in the stack.
        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(newIntent)
        // Dismissed only after startActivity, so the dialog is gone when the user comes back.
        dismiss()
    }

    /**
     * The source passed to both the tracker and the intent is "apply_confirmation|" plus
     * eventSource; for a source S it reads "apply_confirmation|S".
     */
    fun openRecommendedAdClicked(adId: String, eventSource: String) {
        tracker.trackAdClick(
                adId,
                String.format("%s|%s", "apply_confirmation", eventSource),
                "apply_confirmation_recos"
        )
        // A detached fragment has no activity; the click has already been tracked, so the method
        // just returns.
        val context: Context? = activity
        if (context == null) {
            return
        }
        startActivity(
                IntentFactory.createSingleAdWithReasonIntent(
                        context,
                        adId,
                        String.format("%s|%s", "apply_confirmation", eventSource),
                        JobsAdTrackingParams(
                                recommendationIds = viewModel.recommendations.value?.map {
                                    it.adId
                                }.toString(),
                                alert = "apply_confirmation_recos"
                        )
                )
        )
    }

    /**
     * Returns a ComposeView instead of inflating a layout; all UI is built in Compose.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Tears down the composition when the view's lifecycle owner is destroyed, which fits
            // a fragment whose view can be recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Called on every view creation, before setContent, so a reload is requested each time
            // the view is rebuilt.
            viewModel.loadRecommendations()
            setContent {
                this@ApplyFormSentMatchedAdsDialogFragment.rootView = this
                // Until the LiveData emit, the view sees an empty list, null settings and Loading,
                // so the spinner shows first.
                val recommendations by viewModel.recommendations.observeAsState(listOf())
                val profileSettings by viewModel.profileSettings.observeAsState()
                val state by viewModel.state.observeAsState(RecommendationsViewModel.UiState.Loading)

                // Method references let the composables trigger fragment actions without holding
                // the fragment themselves.
                ApplyFormSentMatchedAdsDialogView(recommendations, profileSettings, state, ::openCPDashboardClicked, ::openRecommendedAdClicked, ::onCancelClicked)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The confirmation event is tracked only when an ad was passed in the arguments.
        ad?.run {
            tracker.trackEventWithAd(
                    "apply_confirmation",
                    this
            )
        }
        // When the dialog is missing or is not a BottomSheetDialog, the window background and
        // sheet behaviour are left as they are.
        dialog?.let {
            if (it is BottomSheetDialog) {
                it.window?.setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent)
                // The behaviour is set once the dialog is shown. Calling setOnShowListener
                // replaces any show listener set before.
                it.setOnShowListener { dialogInterface ->
                    configureBottomSheet(it, dialogInterface)
                }
            }
        }
    }

    companion object
}
