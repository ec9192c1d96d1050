/*
 * Hosts the public employer profile screen: Compose renders the view model's state and snackbar
 * events, and each user action becomes a view model call, a navigation, or both. Favorite toggles
 * go through the favorites login wall, which receives the view model change as a callback. A
 * separate collector opens the login wall for events that require login and opens the
 * saved-searches limit screen on limit errors. Web and social links open through launchUrl's web
 * view, which also serves as the fallback when no app can handle a social intent.
 */
package com.syletia.jobs.employerprofile.publicprofile.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.syletia.jobs.employerprofile.joboffers.ui.EmployerJobOffersActivity
import app.favorites.FavoritesIntents
import javax.inject.Inject
import launcher.SafeIntentLauncher
import app.navigation.IntentFactory
import presentation.employer.EmployerProfileActions
import employerprofile.ui.EmployerProfileScreen
import app.employer.SocialLink
import launcher.WebViewLauncher

class EmployerProfileActivity : EmployerProfileBaseActivity() {
    /**
     * Activity-scoped view model shared by the composition, the event collectors and every click
     * handler below.
     */
    private val viewModel: EmployerProfileViewModel by viewModels()

    @Inject
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall

    @Composable
    private fun SetupView() {
        OlxThemeAuto {
            // Recomposes the screen on each new state while the lifecycle is at least started.
            val screenState by viewModel.state.collectAsStateWithLifecycle()
            // The initial value is null, so no snackbar type is passed until the first event
            // arrives.
            val snackBarEvent by viewModel.snackbarEvents.collectAsStateWithLifecycle(null)

            EmployerProfileScreen(
                employerProfileUiState = screenState,
                type = snackBarEvent?.snackbarType(),
                actions = EmployerProfileActions(
                    onErrorClick = { viewModel.getEmployer() },
                    onChangeFavoriteEmployerStatusClick = {
                        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.USER) { viewModel.changeEmployerFavoriteStatus() }
                    },
                    onCompanyWebsiteClick = ::openUrl,
                    onSocialMediaClick = ::openSocialSite,
                    onJobOfferClick = { adId -> openAd(adId, viewModel.isProfileOwner) },
                    onChangeJobOfferFavoriteStatusClick = { ad -> showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.AD) { viewModel.changeJobOfferFavoriteStatus(ad) } },
                    onSeeAllJobOffersClick = {
                        openJobOffers(viewModel.employerId, viewModel.employerName)
                    },
                    onPostJobOfferClick = {
                        openDefaultScreen()
                    },
                    onRecruitmentProcessTabClick = { viewModel.onContactClicked() },
                    onShareFeedbackClick = { openWebsite() },
                ),
            )
        }
    }

    private fun observeEvents() {
        // A snackbar event that requires login opens the login wall; null and other events do
        // nothing here.
        collectLatestLifecycleFlow(viewModel.snackbarEvents) { event ->
            if (event?.requiresLogin() == true) showFavoritesLoginWall.show()
        }

        // Each emitted limit error starts the saved-searches limit screen once.
        collectLatestLifecycleFlow(viewModel.favouriteSearchesLimitErrors) {
            startActivity(FavoritesIntents.createSavedSearchesLimitIntent(this))
        }
    }

    private fun openAd(adId: String, isOwner: Boolean) {
        // The view model is notified of the clicked ad before the single-ad screen starts; isOwner
        // is passed unchanged into the intent.
        viewModel.onJobOfferClicked(adId)
        startActivity(
            IntentFactory.createSingleAdIntent(
                this,
                adId,
                isOwner,
            )
        )
    }

    fun openDefaultScreen() {
        startActivity(IntentFactory.createDefaultHomeIntent(this))
    }

    fun openUrl(url: String) {
        viewModel.onCloseClicked()
        launchUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetupView()
        }
        observeEvents()
        // Attached after content and collectors are set up, so it is bound before any user click
        // can reach show.
        this@EmployerProfileActivity.showFavoritesLoginWall.attach(this)
    }

    fun openWebsite() {
        viewModel.onShareClicked()

        // When surveyUrl is null, nothing is opened.
        viewModel.surveyUrl?.let { launchUrl(it) }
    }

    fun openJobOffers(employerId: String, employerLogoUrl: String?) {
        viewModel.onReportClicked()

        EmployerJobOffersActivity.launch(
            this,
            employerId,
            employerLogoUrl
        )
    }

    fun openSocialSite(socialSite: SocialLink) {
        // Facebook links go through the Facebook app's web modal scheme
        val uri: Uri = if (socialSite is SocialLink.Facebook) {
            Uri.parse("fb://facewebmodal/f?href=${socialSite.url}")
        } else {
            Uri.parse(socialSite.url)
        }
        viewModel.onSocialNetworkClicked(socialSite.name)
        // If the ACTION_VIEW intent cannot be launched, onFailure opens the plain socialSite.url
        // in the web view, not the rewritten Facebook uri.
        SafeIntentLauncher.launch(this,
            Intent(Intent.ACTION_VIEW, uri),
            onFailure = { launchUrl(socialSite.url) }
        )
    }

    fun launchUrl(url: String) {
        WebViewLauncher.openInWebView(this, url, true, 777)
    }

    companion object
}
