/*
 * Drives a premium-banner carousel. The banner list is read once from the repository at
 * construction, and UI actions arrive through handleUiEvent. Each branch hides the banner, records
 * a tracker event under "my_ads_finished", or does both. Item clicks also push a button key on
 * events. The dismissed and feedbackProvided flags make the dismissal-without-feedback event fire
 * at most once, whether from a Dismissed event or onPause.
 */
package com.norravia.myads.impl.list.experiment.model

import analytics.setEligibleMyAds
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.norravia.myads.impl.tracking.addVasFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import premiumbanner.PremiumBannerRepository
import app.myads.access.MyAdsAccess

class PremiumBannerCarouselViewModel(
    private val premiumBannerCarouselHelper: MyAdsAccess,
    private val premiumBannerRepository: PremiumBannerRepository,
    private val tracker: Tracker2
) : ViewModel(), DefaultLifecycleObserver {

    // Survey state
    private var feedbackProvided = false
    /**
     * Set only by a close click, after preferences are saved; it gates dismissal tracking.
     */
    private var dismissed = false

    // Banner data
    val bannerState: StateFlow<BannerState.BannerLoaded> = MutableStateFlow(
        BannerState.BannerLoaded(premiumBannerRepository.getBanners())
    )

    // UI state
    private val _bannerVisibility = MutableStateFlow(true)
    val bannerVisibilityFlow: StateFlow<Boolean> = _bannerVisibility.asStateFlow()

    // Events
    private val _events = MutableSharedFlow<String>()
    /**
     * Backed by a MutableSharedFlow with no replay or buffer, so a key emitted while nothing
     * collects is lost.
     */
    val events: SharedFlow<String> = _events

    // Carousel index tracking
    private var lastCarouselIndex: Int? = null

    fun handleUiEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            is UiEvent.ItemClicked -> {
                handleItemClick(uiEvent.banner)
            }

            is UiEvent.FeedbackSubmitted -> {
                // handleSurveyFeedback marks feedbackProvided, so a later Dismissed event or pause
                // sends no dismissed event.
                _bannerVisibility.value = false
                handleSurveyFeedback(uiEvent.answer)
            }

            is UiEvent.Dismissed -> {
                _bannerVisibility.value = false
                trackDismissalIfNoFeedback()
            }

            is UiEvent.CloseClicked -> {
                // dismissed becomes true only after savePreferences returns, so a Dismissed event
                // handled before then sends no dismissal event.
                viewModelScope.launch {
                    premiumBannerCarouselHelper.savePreferences()
                    dismissed = true
                    tracker.track("get_premium_close") {
                        sendEvent("my_ads_finished")
                        putParam("get_premium_button_a")
                    }
                }
            }

            is UiEvent.SwipeEvent -> {
                handleSwipeEvent(uiEvent.direction)
            }

            is UiEvent.IndexChanged -> {
                trackCarouselDisplay(uiEvent.adId)
            }
        }
    }

    fun handleItemClick(banner: CarouselBanner) {
        // Exhaustive over BannerType; a PremiumFeatures banner yields "get_premium_button_2", used
        // as both the tracked parameter and the emitted event.
        val touchPointButton = when (banner.type) {
            BannerType.PremiumPack -> "get_premium_button_1"
            BannerType.PremiumFeatures -> "get_premium_button_2"
            BannerType.PremiumDiscount -> "get_premium_button_3"
        }

        tracker.track("get_premium_click") {
            sendEvent("my_ads_finished")
            putParam(touchPointButton)
        }

        viewModelScope.launch {
            _events.emit(touchPointButton)
        }
    }

    fun handleSurveyFeedback(answer: String) {
        tracker.track("get_premium_insight_feedback") {
            sendEvent("my_ads_finished")
            putParam(answer)
        }
        feedbackProvided = true
    }

    fun handleSwipeEvent(direction: SwipeDirection) {
        tracker.track("get_premium_swipe") {
            sendEvent("my_ads_finished")
            putParam(direction.name)
        }
    }

    // Analytics tracking
    fun onCarouselIndexChanged(index: Int) {
        // Skips a repeat of the last index, so the sequence 0, 0, 1, 0 tracks three displays: 0,
        // 1, then 0 again.
        if (lastCarouselIndex != index) {
            lastCarouselIndex = index
            handleUiEvent(UiEvent.IndexChanged(index))
        }
    }

    /**
     * Through onCarouselIndexChanged this receives the carousel index, which is reported as the
     * eligible-ads value.
     */
    fun trackCarouselDisplay(eligibleMyAd: Int) {
        tracker.track("get_premium_banner_show") {
            sendEvent("my_ads_finished")
            setEligibleMyAds(eligibleMyAd.toString())
            addVasFlow("vas_banner_flow")
        }
    }

    fun trackDismissalIfNoFeedback() {
        // Fires only after a close click and before any feedback was recorded.
        if (dismissed && !feedbackProvided) {
            tracker.track("get_premium_insight_feedback_dismissed") {
                sendEvent("my_ads_finished")
                putParam("dismissed")
            }
            // Reusing feedbackProvided as a sent marker stops onPause from repeating this event.
            feedbackProvided = true
        }
    }

    // Lifecycle callbacks
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        trackDismissalIfNoFeedback()
    }
}
