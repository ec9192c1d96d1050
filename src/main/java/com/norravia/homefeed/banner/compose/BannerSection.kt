/*
 * Shows a top banner on the home feed from a view model's UI state and opens the banner's
 * call-to-action link. BannerSection collects the state, renders the banner only while it is
 * visible with a non-empty message, and routes close, action and feedback taps back to the view
 * model. BannerEvents watches the same state flow and opens any non-blank ctaRedirection in a web
 * view, then hides the banner. Loading is started from a LaunchedEffect when BannerSection enters
 * composition.
 */
package com.norravia.homefeed.banner.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.components.TopBanner as TopBannerContent
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.homefeed.banner.BannerViewModel
import homefeed.banner.getBackgroundColorForTopBanner
import homefeed.banner.getBannerIcon
import homefeed.banner.isNeutralBanner
import com.norravia.homefeed.banner.model.HomescreenBanner
import web.WebViewLauncher
import kotlinx.coroutines.flow.Flow
import androidx.compose.ui.res.stringResource

@Composable
internal fun BannerEvents(
    events: Flow<BannerViewModel.UIState>,
    onRedirectionPerformed: () -> Unit
) {
    val context: Context = LocalContext.current
    // Every emitted state is checked, so a redirection is opened each time a state with a
    // non-blank link arrives.
    LifecycleFlowCollector(events) { it ->
        val ctaRedirection = it.ctaRedirection
        if (!ctaRedirection.isNullOrBlank()) {
            WebViewLauncher.open(
                context,
                ctaRedirection
            )
            // Runs only after the web view is opened; BannerSection passes hideBanner here.
            onRedirectionPerformed()
        }
    }
}

@Composable
fun BannerSection(
    modifier: Modifier = Modifier,
    bannerViewModel: BannerViewModel = viewModel()
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, its
    // default minimum state.
    val uiState = bannerViewModel.uiState.collectAsStateWithLifecycle()
    val banner: HomescreenBanner? = uiState.value.banner
    // A null banner or a hidden state renders nothing, but loading below still starts.
    if (uiState.value.isVisible && banner != null) {
        if (!banner.message.isNullOrEmpty()) {
            TopBannerContent(
                modifier = modifier,
                color = getBackgroundColorForTopBanner(banner.backgroundColor),
                text = banner.message,
                actionText = banner.ctaText,
                iconResId = if (bannerViewModel.isExperimentEnabledNow()) {
                    // The experiment check is re-run on every recomposition, and while it is on it
                    // replaces the banner's own icon.
                    DrawableIds.olx_ic_pay_and_ship
                } else {
                    getBannerIcon(
                        banner
                    )
                },
                compactIcon = isNeutralBanner(banner),
                onClose = {
                    bannerViewModel.onBannerClosed()
                },
                onActionClick = {
                    bannerViewModel.onCtaClicked()
                },
                showFeedback = uiState.value.feedbackVisible,
                feedbackText = stringResource(StringResources.top_banner_feedback_prompt),
                feedbackMessage = stringResource(StringResources.top_banner_feedback_message_after_clicked),
                onThumbsDown = {
                    bannerViewModel.onBannerActionTracked(
                        "olx_homepage_banner_survey_dislike"
                    )
                },
                onThumbsUp = {
                    bannerViewModel.onBannerActionTracked(
                        "olx_homepage_banner_survey_like"
                    )
                }
            )
            // Composed only while the banner is shown, so redirections are not opened when the
            // banner is hidden or has no message.
            BannerEvents(bannerViewModel.uiState, bannerViewModel::hideBanner)
        }
    }
    // The Unit key makes startLoading run once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        bannerViewModel.startLoading()
    })
}
