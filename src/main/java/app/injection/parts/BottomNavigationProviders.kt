package app.injection.parts

import badges.SellerBadgesService
import bratevo.CountersDataProvider
import bratevo.SellerCountersDataProvider
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.ParameterHelperImpl
import pl.velvolin.data.BottomNavigationViewModel
import pl.velvolin.di.hilt.NetworkModule
import pl.velvolin.di.hilt.SessionProvider
import pl.velvolin.di.hilt.SharedPreferencesProvider2
import app.rating.RatingApi
import com.norravia.velrafen.badges.BadgeAchievedViewModel
import com.norravia.velrafen.badges.BadgeManagerImpl
import com.norravia.velrafen.badges.BadgeProvider
import com.norravia.velrafen.badges.ui.BadgeAchievedActivity
import com.norravia.velrafen.badges.ui.BadgeAchievedActivityInjector
import com.norravia.velrafen.badges.ui.BadgeAchievedActivityMembersInjector
import com.norravia.velrafen.badges.ui.BadgeAchievedFragment
import com.norravia.velrafen.badges.ui.BadgeAchievedFragmentInjector
import com.norravia.velrafen.badges.ui.BadgeAchievedFragmentMembersInjector
import com.norravia.velrafen.badges.ui.BadgePendingAchievementViewModel
import com.norravia.velrafen.badges.usecase.BadgePendingAchievementUseCase
import chat.ChatHelper
import com.norravia.ad.phone.ContactDialogFragment
import com.norravia.ad.phone.ContactFragmentInjector
import com.syletia.olx.contact.BottomSheetInjections
import com.syletia.olx.contact.ContactBottomSheetInjector
import com.syletia.olx.contact.ContactFeedbackBottomSheetInjector
import com.syletia.olx.contact.LoginWallDetailDialogFragment
import com.syletia.olx.contact.PhoneLimitExplanationDialogFragment
import com.norravia.apprating.AppRatingActivity
import com.norravia.apprating.AppRatingActivityInjections
import com.norravia.apprating.AppRatingActivityInjector
import com.norravia.apprating.AppRatingDatastore
import com.norravia.apprating.AppRatingHelper
import com.norravia.listing.ViewTypeManagerImpl
import com.norravia.listing.ViewTypeStore
import app.injection.AppComponent
import com.fixeads.olxportugal.R
import config.ConfigurationPreference
import lanvomex.api.LanvoMexApi
import navtracking.BottomNavTracker
import pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction.UnnotifiedPendingTransactionUseCase
import retrofit2.Retrofit

/*
 * What this file provides for the main screen (BottomNavigationActivity) that compiles on its
 * own, apart from the screen's injector in BottomNavigationInjection.kt, so that other files can use it.
 */

fun AppComponent.bottomNavTracker(): BottomNavTracker = single("BottomNavTracker") { BottomNavTracker(tracker2()) }

/** The configuration that the start fetches, in the start's preferences (AppModule, through its providers). */
fun AppComponent.configurationPreference(): ConfigurationPreference = single("ConfigurationPreference") {
    SessionProvider.provideSession(SharedPreferencesProvider2.provideSharedPreferences(application))
}

/**
 * The delivery and payment REST services, on the app's host and client (RestClientInjection.kt). Keeps the
 * module's relaxed codec: ConfirmRequest sends a null cardId as null, which JsonCodec.json would leave out.
 */
internal fun AppComponent.navRetrofit(): Retrofit = single("nav.Retrofit") {
    retrofit().newBuilder()
        .apply { converterFactories().clear() }
        .addConverterFactory(defaultConverterFactory())
        .addCallAdapterFactory(synchronousCallAdapterFactory())
        .build()
}

/**
 * Its members that are not suspend functions return their body directly and block. On the client with
 * the user's token, as navRetrofit's: the service knows who buys by it.
 */
fun AppComponent.lanvoMexApi(): LanvoMexApi = single("LanvoMexApi") {
    NetworkModule.provideLanvoMexApi(
        baseHost(),
        apiClient(),
        synchronousCallAdapterFactory(),
        defaultConverterFactory(),
        loggingInterceptor(),
    )
}

fun AppComponent.unnotifiedPendingTransactionUseCase(): UnnotifiedPendingTransactionUseCase =
    single("UnnotifiedPendingTransactionUseCase") {
        UnnotifiedPendingTransactionUseCase(
            application,
            lanvoMexApi(),
            application.getString(R.string.country_code),
            userSession(),
            configurationPreference(),
            appCoroutineDispatchers(),
        )
    }

/** The list view type shared by the listings; the bottom bar clears it when a tab is reselected. */
fun AppComponent.viewTypeStore(): ViewTypeStore = single("ViewTypeStore") { ViewTypeManagerImpl(appCoroutineDispatchers()) }

/** The unread messages count behind the Messages tab's badge. */
fun AppComponent.chatHelper(): ChatHelper = chatHelperFromCore()

fun AppComponent.appRatingDatastore(): AppRatingDatastore = single("AppRatingDatastore") { AppRatingDatastore(application) }

/** The developer setting that forces the app rating question is off outside the dev settings. */
fun AppComponent.appRatingHelper(): AppRatingHelper = single("AppRatingHelper") {
    AppRatingHelper(appRatingDatastore()) { false }
}

/** The seller-reputation service (ratings and badges) on the app's host. */
fun AppComponent.ratingApi(): RatingApi = single("RatingApi") { navRetrofit().create(RatingApi::class.java) }

/** The seller badges given in this market. */
fun AppComponent.badgeProvider(): BadgeProvider = single("BadgeProvider") {
    BadgeManagerImpl(application.getString(R.string.country_code))
}

fun AppComponent.badgePendingAchievementUseCase(): BadgePendingAchievementUseCase = single("BadgePendingAchievementUseCase") {
    BadgePendingAchievementUseCase(badgeProvider(), appCoroutineDispatchers(), ratingApi())
}

/** The badge summary and the app rating question that the main screen opens. */
interface BadgeAndAppRatingScreens : ScreenScope, BadgeAchievedActivityInjector, AppRatingActivityInjector {
    override fun injectActivity(appRatingActivity: AppRatingActivity) {
        AppRatingActivityInjections.injectUtil(appRatingActivity, app.tracker2())
    }

    override fun injectBadgeAchievedActivity(badgeAchievedActivity: BadgeAchievedActivity) {
        BadgeAchievedActivityMembersInjector.injectTracker(badgeAchievedActivity, app.tracker2())
    }
}

interface BadgeSummaryFragments : FragmentScopeBase, BadgeAchievedFragmentInjector {
    override fun injectBadgeAchievedFragment(badgeAchievedFragment: BadgeAchievedFragment) {
        BadgeAchievedFragmentMembersInjector.injectBadgeController(badgeAchievedFragment, app.badgeProvider())
        BadgeAchievedFragmentMembersInjector.injectTracker(badgeAchievedFragment, app.tracker2())
        BadgeAchievedFragmentMembersInjector.injectUserSession(badgeAchievedFragment, app.userSession())
    }
}

/** The transaction screen's contact pieces: the phone sheet and the contact form's dialogs. */
interface TransactionContactFragments : FragmentScopeBase, ContactFragmentInjector, ContactBottomSheetInjector,
    ContactFeedbackBottomSheetInjector {
    override fun injectContactDialogFragment(contactDialogFragment: ContactDialogFragment) {
        contactDialogFragment.tracker = app.tracker2()
    }

    override fun inject(loginWallDetailDialogFragment: LoginWallDetailDialogFragment) {
        BottomSheetInjections.injectTracker(loginWallDetailDialogFragment, app.tracker2())
    }

    // The phone limit explanation has nothing injected.
    override fun inject(phoneLimitExplanationDialogFragment: PhoneLimitExplanationDialogFragment) = Unit
}

/** The main screen's view models: the bottom bar's, and the badge ones. */
interface BottomNavigationBadgeViewModels : ViewModelScopeBase {
    fun viewModelsBottomNavigationBadges(): ViewModelCreators = mapOf(
        BottomNavigationViewModel::class.java to {
            BottomNavigationViewModel(
                app.countersDataProvider(),
                app.userSession(),
                app.paramFieldsControllerHelper(),
                app.bottomNavTracker(),
                app.viewTypeStore(),
                app.chatHelper(),
            )
        },
        BadgePendingAchievementViewModel::class.java to {
            BadgePendingAchievementViewModel(
                app.application.getString(R.string.country_code),
                app.badgePendingAchievementUseCase(),
                app.userSession(),
            )
        },
        BadgeAchievedViewModel::class.java to {
            BadgeAchievedViewModel(app.application.getString(R.string.country_code), app.appCoroutineDispatchers(), app.ratingApi())
        },
    )
}

fun AppComponent.sellerBadgesService(): SellerBadgesService = single("SellerBadgesService") { navRetrofit().create(SellerBadgesService::class.java) }

fun AppComponent.countersDataProvider(): CountersDataProvider = single("CountersDataProvider") { SellerCountersDataProvider(sellerBadgesService()) }

/** The search filters of each tab, each starting from the default fields of the loaded parameter definitions. */
fun AppComponent.paramFieldsControllerHelper(): ParamFieldsControllerHelper = single("ParamFieldsControllerHelper") {
    ParamFieldsControllerHelper { (parameterHelper() as ParameterHelperImpl).defaultFields() }
}
