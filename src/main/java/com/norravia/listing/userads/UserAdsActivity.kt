/*
 * Shows a seller's profile as a Compose screen with ads and ratings tabs, and embeds two classic
 * Views for badges and ratings through AndroidView. Tapping an ad first records the current ads in
 * the view model, then opens the ad page for a result. An ad id returned from that page is emitted
 * into adIdFlow, which the screen receives as its scroll-to-ad event. observeEvents collects view
 * model and repository flows to show the login wall or limit screens and to track the loaded
 * profile. onCreate sets the content first, then starts the collectors, then attaches the login
 * wall.
 */
package com.norravia.listing.userads

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import app.favorites.FavoritesIntents
import app.navigation.IntentFactory
import app.rating.RatingComposablesFactory
import com.norravia.ad.quanoto.ui.breakdown.showBTRBottomSheet
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.userads.compose.UserAdsScreen
import com.norravia.listing.userads.compose.UserAdsTab
import com.norravia.listing.userads.response.UserProfile
import com.norravia.velrafen.badges.BadgeProvider
import com.norravia.velrafen.ratings.RatingViewInjector
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import tracking.TrackingScope
import dl.putValue as put
import tracking.trackBadges

/**
 * Extra key that the ad page's result uses to carry the id of the ad it was showing.
 */
private const val AD_ID = "adId"

class UserAdsActivity : UserAdsActivityBase() {

    private val viewModel: UserAdsViewModel by viewModels()

    // The ad page returns the id of the shown ad, which is passed on to the screen
    private val adPageLauncher = registerForActivityResult(StartForResultContract()) {
        // A result with no data, or with no string under AD_ID, emits nothing. emit suspends, so
        // it runs in lifecycleScope.
        it.data?.getStringExtra(AD_ID)?.let { currentAdId ->
            this.lifecycleScope.launch {
                adIdFlow.emit(currentAdId)
            }
        }
    }

    /**
     * The launcher lambda can use this property although it is declared later, because the lambda
     * only runs once a result arrives, after construction. A default MutableSharedFlow has no
     * replay, so an id emitted while nothing collects is dropped.
     */
    private val adIdFlow = MutableSharedFlow<String>()

    @Inject
    lateinit var observedAdsManager: ObservedAdsRepository

    @Inject
    lateinit var valteVelManager: ObservedAdsDataSource

    /**
     * Read from the intent on each access and null when the extra is absent. It is passed to the
     * screen as-is.
     */
    private val userUUID: String?
        get() = intent.getStringExtra("userUUID")

    @Inject
    lateinit var badgesController: BadgeProvider

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var ratingController: RatingViewInjector

    @Inject
    lateinit var ratingComposablesFactory: RatingComposablesFactory

    @Inject
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            OlxThemeAuto {
                UserAdsScreen(
                    viewModel = viewModel,
                    userId = userUUID,
                    initialTab = readInitialTab(),
                    ratingComposablesFactory = ratingComposablesFactory,
                    content = {
                        AndroidView(factory = { createRatingsView() })
                    },
                    header = {
                        AndroidView(factory = { createAdsView() })
                    },
                    onBackClick = onBackPressedDispatcher::onBackPressed,
                    onShareClick = ::shareUserProfile,
                    onItemClick = { adState ->
                        showAdDetails(adState)
                    },
                    scrollToAdEvent = adIdFlow,
                    onBtrClick = { _, _ -> },
                    onTabChanged = { index ->
                        when (UserAdsTab.fromIndex(index)) {
                            UserAdsTab.ADS -> {}
                            UserAdsTab.RATINGS -> {
                                tracker.trackAction("ratings_profile_click")
                            }
                        }
                    },
                )
            }
        }

        observeEvents()
        // Passes this activity to the view model's login wall handler, after the collectors are
        // started.
        viewModel.showFavoritesLoginWall.attach(this)
    }

    private fun readInitialTab(): UserAdsTab {
        // A missing extra reads as false, so the screen opens on the ads tab unless the caller
        // asks for ratings.
        val shouldShowRatings = intent.getBooleanExtra("userAdsShowRatings", false)
        return if (shouldShowRatings) UserAdsTab.RATINGS else UserAdsTab.ADS
    }

    private fun observeEvents() {
        // The emitted value is ignored, and each event shows the favorites login wall.
        collectLatestLifecycleFlow(viewModel.observedEvents) { showFavoritesLoginWall.show() }

        // When the saved-ads state reports its limit, the saved-ads limit screen is opened. The
        // block below does the same for saved searches.
        collectLatestLifecycleFlow(observedAdsManager.observedAds) { error ->
            if (error.limit) {
                val limitAdsIntent = FavoritesIntents.createSavedAdsLimitIntent(this)
                startActivity(limitAdsIntent)
            }
        }

        collectLatestLifecycleFlow(valteVelManager.observedIdsState) { error -> if (error.limit) {
            val limitSearchesIntent = FavoritesIntents.createSavedSearchesLimitIntent(this)
            startActivity(limitSearchesIntent)
        } }

        // Only Loaded states are tracked, and each Loaded emission sends another seller_listing
        // view.
        collectLatestLifecycleFlow(viewModel.uiState) { profileState ->
            if (profileState is UserAdsViewModel.UiState.Loaded) {
                tracker.trackView("seller_listing") {
                    addTrackingParams(profileState.userProfile)
                }
            }
        }
    }

    private fun shareUserProfile(user: UserProfile) {
        // The event is tracked before the share intent is built, with the same seller parameters
        // as the page view.
        tracker.trackEvent("share_user_button") { addTrackingParams(user) }

        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"

        share.putExtra(Intent.EXTRA_SUBJECT, user.name)
        share.putExtra(Intent.EXTRA_TEXT, user.profileUrl)
        startActivity(share)
    }

    private fun showAdDetails(adState: Ad) {
        // Must run before the intent is built, so the view model's ads and next key are current
        // when nextKey and the ads count are read.
        viewModel.setCurrentAds()
        IntentFactory.createAdIntent(this, adState.id, viewModel.nextKey.value, viewModel.ads.value.size).apply {
            adPageLauncher.launch(this)
        }
    }

    private fun TrackingScope.addTrackingParams(user: UserProfile) {
        put("seller_id", user.id)
        // isBusiness is nullable: true gives "business", while false and null both give "private".
        put("poster_type", if (user.isBusiness == true) "business" else "private")
    }

    private fun createAdsView(): View {
        return FrameLayout(this).also {
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Badges are drawn from the badge value at the moment the factory runs. The tracking
            // callback reads the value again when an event fires.
            badgesController.renderBadges(viewModel.observeBadges().value, it, true) { eventName ->
                tracker.trackEvent(eventName) {
                    trackBadges(viewModel.observeBadges().value)
                }
            }
        }
    }

    private fun createRatingsView(): View {
        return FrameLayout(this).also {
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val layoutInflater = LayoutInflater.from(this)
            // Rating data is likewise taken from observeRating at creation. The info click
            // callback tracks rating_info_click under the seller_listing page name.
            ratingController.injectRatingView(
                this,
                layoutInflater,
                it,
                viewModel.observeRating().value,
                false,
                true,
                { tracker.trackEvent("rating_info_click") { pageName("seller_listing") } },
                {},
                false,
            )
        }
    }
}
