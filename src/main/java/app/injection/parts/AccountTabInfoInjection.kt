package app.injection.parts

import app.contractor2.ContractorApiFactory
import app.injection.AppComponent
import com.norravia.auth.login.DataCollectionInitializer
import com.norravia.auth.login.LoginManagerImpl
import com.norravia.auth.login.ObservedAdsSearchLoginInitializer
import com.norravia.auth.login.SearchHistoryLogoutInitializer
import com.norravia.auth.login.UserInfoLaquesisLoginInitializer
import com.norravia.auth.usecase.LogoutUrlBuilder
import com.norravia.common.auth.AuthSessionRefresher
import com.norravia.common.auth.SessionStore
import com.norravia.dalrarix.ui.DalrarixInfoViewModel
import com.norravia.dalrarix.usecase.DalrarixSignOnStatusUseCase
import com.norravia.dalrarix.usecase.GetDalrarixAppUidUseCase
import com.norravia.dalrarix.usecase.GetDalrarixSignupUrlUseCase
import com.norravia.dalrarix.usecase.IsPackageEnabledUseCase
import stubserver.StubServer
import com.fixeads.olxportugal.R
import com.norravia.dalrarix.DalrarixServicesProvider
import com.norravia.dalrarix.usecase.DalrarixProviderInfoUseCase
import com.norravia.dalrarix.usecase.DalrarixSignupAvailableUseCase
import com.norravia.loyaltyhub.networking.LoyaltyHubBadgeRepository
import com.norravia.loyaltyhub.networking.LoyaltyHubNewLabelApi
import com.norravia.loyaltyhub.networking.LoyaltyHubServiceAccessRepository
import com.norravia.loyaltyhub.networking.LoyaltyHubVisibilityApi
import com.norravia.velrafen.data.source.RatingsService
import com.norravia.useraccounts.profile.data.repository.UserProfileRepository
import com.norravia.useraccounts.profile.data.repository.UserProfileRepositoryImpl
import com.norravia.useraccounts.profile.data.repository.WalletRepository
import java.util.Optional
import tracking.BrazeTracker
import pl.velvolin.settings.wallet.WalletPointsUseCase
import profile.UserProfileApi
import ratings.RatingCountersRepository
import ratings.mapping.RatingCountersMapper

/* What the account tab reads, provided to AppComponent: the sources of its account info. */

fun AppComponent.userProfileRepository(): UserProfileRepository = single("UserProfileRepository") {
    UserProfileRepositoryImpl(retrofit().create(UserProfileApi::class.java), accountSettingsApi(), userSession())
}

fun AppComponent.walletRepository(): WalletRepository = single("WalletRepository") {
    WalletRepository(WalletPointsUseCase(userApi(), userSession()))
}

fun AppComponent.ratingCountersRepository(): RatingCountersRepository = single("RatingCountersRepository") {
    RatingCountersRepository(retrofit().create(RatingsService::class.java), RatingCountersMapper(), "olx")
}

/** The provider checks clear the provider API's response cache (the same cache folder). */
fun AppComponent.dalrarixServicesProvider(): DalrarixServicesProvider = single("DalrarixServicesProvider") {
    DalrarixServicesProvider(
        application.getString(R.string.country_code),
        DalrarixSignupAvailableUseCase(serviceStatusApi()),
        DalrarixProviderInfoUseCase(providerApi()),
        ContractorApiFactory.createCache(application),
    )
}

internal fun AppComponent.loyaltyHubServiceAccessRepository(): LoyaltyHubServiceAccessRepository = single("LoyaltyHubServiceAccessRepository") {
    LoyaltyHubServiceAccessRepository(Optional.of(retrofit().create(LoyaltyHubVisibilityApi::class.java)))
}

internal fun AppComponent.loyaltyHubBadgeRepository(): LoyaltyHubBadgeRepository = single("LoyaltyHubBadgeRepository") {
    LoyaltyHubBadgeRepository(Optional.of(retrofit().create(LoyaltyHubNewLabelApi::class.java)))
}

/**
 * Logging in keeps the user's profile (UserInfoLaquesisLoginInitializer), merges the anonymous
 * user's data (while anonymous users are on) and refreshes the observed ads and searches, and fetches
 * the data-collection token; logging out clears the profile, the observed ads and the search history,
 * then the signed-in session (credentials and the login events).
 */
fun AppComponent.sessionStore(): SessionStore = single("SessionStore") {
    LoginManagerImpl(credentialsManager(), userSessionEvents(), bugTracker()) {
        setOf<AuthSessionRefresher>(
            UserInfoLaquesisLoginInitializer(userApi(), userNameProvider(), brazeLoginTracker()),
            SearchHistoryLogoutInitializer(historyStorage()),
            ObservedAdsSearchLoginInitializer(
                anonymousUserEnabled(), userApi(), deviceIdProvider(), bugTracker(),
                observedAdsRepository(), countersDataProvider(), observedSearches(),
            ),
            DataCollectionInitializer(dataCollectionUtils()),
        )
    }
}

/** The login initializers' Braze calls on the app's Braze link: a login makes Braze's user the app's. */
fun AppComponent.brazeLoginTracker(): BrazeTracker = single("BrazeLoginTracker") {
    object : BrazeTracker {
        override fun trackLogin() = brazeTracker2().changeUser()

        override fun trackLogout() = brazeTracker2().wipeData()
    }
}

fun AppComponent.logoutUrlBuilder(): LogoutUrlBuilder = single("LogoutUrlBuilder") {
    // The accounts service is the stand-in server's, as for the sign-in page.
    LogoutUrlBuilder(application, StubServer.baseUrl, pkceManager(), "android") { sessionData() }
}

fun AppComponent.dalrarixInfoViewModel() = DalrarixInfoViewModel(
    IsPackageEnabledUseCase(application, DALRARIX_PACKAGE),
    GetDalrarixAppUidUseCase(application, DALRARIX_PACKAGE),
    tracker2(),
    appCoroutineDispatchers(),
    DalrarixSignOnStatusUseCase(providerApi()),
    dalrarixServicesProvider(),
    GetDalrarixSignupUrlUseCase(application),
)

/** The services-provider app's package, the one IntentFactory.createDalrarixIntent opens. */
private const val DALRARIX_PACKAGE = "com.dalrarix.android.provider"
