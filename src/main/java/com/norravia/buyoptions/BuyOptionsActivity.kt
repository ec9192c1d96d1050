/*
 * Hosts the Compose buying-options screen for one ad, and finishes immediately when no checkout
 * launcher factory is bound. The view model supplies the ad, from which a checkout launcher is
 * built. The activity passes callbacks for back navigation, loading errors, tracking, calling and
 * chatting into the screen. All analytics go through a tracker wrapped for the buying page,
 * enriched with the parameter map carried in the launching intent.
 */
package com.norravia.buyoptions

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.SnackbarHostState
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.norravia.ad.phone.AdPhoneViewModelImpl
import com.norravia.ad.phone.ContactDialogFragment
import com.norravia.ad.phone.PhonesErrorResponse
import com.norravia.ad.phone.UiState
import com.norravia.common.util.DefaultTouchPointPageTracker
import com.norravia.common.util.Tracker
import chat.ChatIntents
import dagger.hilt.android.AndroidEntryPoint
import analytics.AdAnalytics
import analytics.AnalyticsEvents
import tracking.TrackingScope as TrackerData
import app.ads.AdStatusChecker
import app.drawable.StringResources
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import errors.JsonErrorParser
import retrofit2.HttpException
import java.util.Optional
import javax.inject.Inject

@AndroidEntryPoint
class BuyOptionsActivity : BaseActivity() {

    private val buyOptionsViewModel: BuyOptionsScreenViewModelImpl by viewModels()
    private val adPhoneViewModel: AdPhoneViewModelImpl by viewModels()

    /**
     * Optional binding: when empty, onCreate finishes the activity without setting any content.
     */
    @Inject
    lateinit var checkoutLauncherFactory: Optional<CheckoutLauncherFactory>

    @Inject
    lateinit var chatIntents: ChatIntents

    private lateinit var _tracker: Tracker

    // Every injected tracker is wrapped so that events are attributed to the buying page
    var tracker: Tracker
        get() = _tracker
        @Inject set(value) {
            _tracker = DefaultTouchPointPageTracker(value, "buying_page")
        }

    /**
     * Re-read from the intent on every access; requireNotNull throws if the extra is absent or not
     * a Map, so every tracking helper below depends on the launcher supplying it.
     */
    private val adPageParameters: Map<String, String?>
        get() = requireNotNull(intent.getSerializableExtra("ad_page_parameters") as? Map<String, String?>)

    /**
     * Shared by the screen and launchPhone, so phone-loading errors surface in the screen's own
     * snackbar host.
     */
    private val snackbarHostState = SnackbarHostState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page view is tracked only on first creation, not when the activity is recreated with
        // saved state, such as after rotation.
        if (savedInstanceState == null) {
            tracker.trackPage("buying_page", null) { trackerData ->
                trackParameters(trackerData)
                // The touch point page is attached only when the view model provides one.
                buyOptionsViewModel.touchPointPage?.let { trackerData.setTouchPointPage(it) }
            }
        }
        enableEdgeToEdge()
        if (checkoutLauncherFactory.isPresent) {
            val checkoutLauncher = checkoutLauncherFactory.get()
                .create(this, buyOptionsViewModel.ad, lifecycleScope)
            setContent {
                BuyOptionsScreen(
                    viewModel = buyOptionsViewModel,
                    checkoutLauncher = checkoutLauncher,
                    snackbarHostState = snackbarHostState,
                    onBackClick = onBackPressedDispatcher::onBackPressed,
                    onLoadingError = ::trackErrorAndFinish,
                    trackingParameters = ::trackParameters,
                    adTrackingParameters = ::parametersWithAd,
                    onCallClick = ::launchPhone,
                    onChatClick = ::launchChat,
                )
            }
        } else {
            finish()
        }
    }

    /**
     * Handed to the screen for ad-level events: it adds ad, category and ad details first, then
     * appends the intent's page parameters.
     */
    private fun parametersWithAd(trackerData: TrackerData) {
        AdAnalytics.addAd(trackerData, buyOptionsViewModel.ad)
        AdAnalytics.addCategory(trackerData, buyOptionsViewModel.ad.category)
        AdAnalytics.addAdDetails(trackerData, buyOptionsViewModel.ad, false)
        trackParameters(trackerData)
    }

    private fun trackParameters(trackerData: TrackerData) {
        AnalyticsEvents.addParameters(trackerData, adPageParameters)
    }

    /**
     * Combines the page parameters with business data about the ad's user and the status
     * AdStatusChecker derives from the ad.
     */
    private fun parametersWithBusinessBuilder(trackerData: TrackerData) {
        trackParameters(trackerData)
        AdAnalytics.addBusiness(
            trackerData,
            buyOptionsViewModel.ad.user,
            AdStatusChecker.businessStatus(buyOptionsViewModel.ad),
        )
    }

    private fun launchChat() {
        // The click is tracked before the chat screen opens, so it is recorded even if starting
        // the activity fails.
        tracker.trackEvent("reply_chat_click", ::parametersWithBusinessBuilder)
        val intent = chatIntents.createChatIntent(this, buyOptionsViewModel.ad.id)
        startActivity(intent)
    }

    /**
     * An error message is chosen in order: the message parsed from an HttpException body, then the
     * exception's own message, then the default string resource.
     */
    private fun launchPhone() {
        // Runs in the lifecycle scope, so waiting for phones is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            adPhoneViewModel.loadPhones(buyOptionsViewModel.ad.id)
            // Only the first Success state is taken, skipping any earlier states; its data is
            // folded into either the contact dialog or the snackbar error.
            adPhoneViewModel.state
                .filterIsInstance<UiState.Success>()
                .first().data.fold(
                    onSuccess = { phones ->
                        val fm: FragmentManager = supportFragmentManager
                        val ft = fm.beginTransaction()
                        val params = ContactDialogFragment.Params(
                            phones = phones,
                            ad = buyOptionsViewModel.ad,
                            source = "buying_page",
                        )
                        ft.add(ContactDialogFragment.newInstance(params), "ContactDialogFragment")
                        ft.commitAllowingStateLoss()
                    },
                    onFailure = { error ->
                        val errorMessage = (error as? HttpException)
                            ?.let { JsonErrorParser.parseErrorBody(it, PhonesErrorResponse.serializer()) }
                            ?.error
                            ?.message
                            ?: error.message
                            ?: getString(StringResources.error_default)
                        snackbarHostState.showSnackbar(errorMessage)
                    },
                )
        }
    }

    /**
     * Used as the screen's loading-error callback: it logs the error event with business
     * parameters, then closes the activity.
     */
    private fun trackErrorAndFinish() {
        tracker.trackEvent("buy_error_page", ::parametersWithBusinessBuilder)
        finish()
    }

    companion object
}
