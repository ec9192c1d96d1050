/*
 * Sets up the cookie consent receiver and its start-up initializer, and wires the feedback
 * deep-link screen and its view model. The feedback view model gets the market's country code from
 * the string resources and three use cases: seller info over the rating service, the profile over
 * the user service and ad details over the listing service.
 */
package app.injection.parts

import api.ListingApi
import app.injection.AppComponent
import com.fixeads.olxportugal.R
import com.norravia.onetrust.ConsentListener
import com.norravia.onetrust.CookieConsentReceiver
import com.norravia.velrafen.feedback.usecase.FeedbackSellerInfoUseCase
import pl.velvolin.app.userads.domain.UserProfileUseCase
import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.OneTrustInitializer
import pl.velvolin.velrafen.feedback.FeedbackDeeplinkActivity
import pl.velvolin.velrafen.feedback.FeedbackDeeplinkActivityInjector
import pl.velvolin.velrafen.feedback.FeedbackHelperImpl
import pl.velvolin.velrafen.feedback.FeedbackNavigator
import pl.velvolin.velrafen.feedback.FeedbackViewModel
import pl.velvolin.velrafen.feedback.usecase.FeedbackAdDetailsUseCase

/*
 * The cookie consent at the start and the feedback deep link. Joined through PushAndNotificationHubScreens and PushAndNotificationHubViewModels.
 */

fun AppComponent.cookieConsentReceiver(): CookieConsentReceiver = single("CookieConsentReceiver") {
    // consentListeners is passed as a lambda, so the set is read whenever CookieConsentReceiver
    // calls it, not when the receiver is built.
    CookieConsentReceiver(bugTracker(), { consentListeners() }, oneTrustManager())
}

/** The trackers that follow the cookie consent; other features add theirs here. */
fun AppComponent.consentListeners(): Set<ConsentListener> = emptySet()

/** Run at the start (joined in AppShellSingletons.initializers()). */
fun AppComponent.initializersCookieConsent(): Set<Initializer> = linkedSetOf(
    OneTrustInitializer(oneTrustManager(), experimentHelper(), laquesisHelper(), cookieConsentReceiver()),
)

/**
 * The listing service is created from the app's shared Retrofit and backs the feedback screen's ad
 * details.
 */
fun AppComponent.listingApi(): ListingApi = single("api.ListingApi") { retrofit().create(ListingApi::class.java) }

interface FeedbackDeeplinkScreens : ScreenScope, FeedbackDeeplinkActivityInjector {
    override fun injectFeedbackDeeplinkActivity(activity: FeedbackDeeplinkActivity) {
        // The navigator gets a new FeedbackHelperImpl and the session from app.userSession(),
        // which is also what the activity's own userSession field receives.
        activity.feedbackController = FeedbackNavigator(FeedbackHelperImpl(), app.userSession())
        activity.userSession = app.userSession()
        activity.tracker = app.tracker2()
    }
}

interface FeedbackDeeplinkViewModels : ViewModelScopeBase {
    fun viewModelsFeedbackDeeplink(): ViewModelCreators = mapOf(
        FeedbackViewModel::class.java to {
            // The country code is read from the app's string resources each time this creator
            // runs.
            FeedbackViewModel(
                app.application.getString(R.string.country_code),
                app.appCoroutineDispatchers(),
                FeedbackSellerInfoUseCase(app.ratingApi()),
                UserProfileUseCase(app.userApi()),
                FeedbackAdDetailsUseCase(app.listingApi()),
            )
        },
    )
}
