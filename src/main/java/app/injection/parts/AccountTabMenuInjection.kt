/*
 * Builds the account tab. Extension functions on AppComponent create the GraphQL client, the
 * candidate-profile helper, the employer flags and the menu repository. getBrateVoInfoUseCase
 * gathers these, with the profile, wallet, discount, counters, provider, loyalty and rating
 * sources, into the use case that BrateVoViewModel reads. AccountTabMenuViewModels builds that
 * view model together with the session store and a post-logout handler. AccountTabMenuSingletons
 * supplies the factory that assembles the per-section menu click handlers around a profile handler
 * passed in by the caller.
 */
package app.injection.parts

import candidateprofile.network.CandidateListingApi
import com.syletia.jobs.candidateprofile.impl.CandidateProfileHelperImpl
import com.syletia.jobs.candidateprofile.impl.datastores.JobSeekerDataStore
import android.os.SystemClock
import app.bratevo.menu.AdsCreator
import app.bratevo.menu.DeliveryMenuBuilder
import app.bratevo.menu.EmployerMenuBuilder
import app.bratevo.menu.JobsMenuBuilder
import app.bratevo.menu.LoyaltyHubMenuBuilder
import app.bratevo.menu.MessagesMenuBuilder
import app.bratevo.menu.OtherMenuBuilder
import app.bratevo.menu.PackagesCreator
import app.bratevo.menu.PaymentsMenuBuilder
import app.bratevo.menu.ProfileMenuBuilder
import app.bratevo.menu.RatingsMenuBuilder
import app.bratevo.menu.ServicesCreator
import app.injection.AppComponent
import app.navigation.IntentFactory
import apollo.setup.withOkHttpEngines
import candidateprofile.CandidateProfileHelper
import com.apollographql.apollo3.ApolloClient
import com.fixeads.olxportugal.R
import com.norravia.bratevo.impl.data.AccountChatIntents
import com.norravia.bratevo.impl.data.DiscountApi
import com.norravia.bratevo.impl.data.RemoteDiscountRepository
import com.norravia.bratevo.impl.data.cache.ServiceCache
import com.norravia.bratevo.impl.data.repository.AppBrateVoMenuRepository
import com.norravia.bratevo.impl.domain.usecase.GetBrateVoInfoUseCase
import com.norravia.bratevo.impl.ui.BrateVoViewModel
import com.norravia.bratevo.impl.ui.PostLogoutHandler
import com.norravia.bratevo.impl.ui.content.BrateVoContentEntryPoint
import com.norravia.bratevo.impl.ui.handler.AdsMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.BrateVoMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.DeliveryMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.EmployerMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.JobsMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.LoyaltyHubMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.MessagesMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.OtherMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.PackagesMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.PaymentsMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.ProfileMenuClickHandler
import com.norravia.bratevo.impl.ui.handler.RatingsMenuClickHandler
import com.norravia.myads.impl.counters.AdsCountersRepositoryImpl
import com.norravia.myads.impl.network.ApolloService
import com.syletia.jobs.belnevex.BelneVexFlags
import com.syletia.jobs.belnevex.BelneVexFlagsImpl
import com.syletia.jobs.belnevex.shared.employer.domain.usecase.GetEmployerParamsUseCase
import com.syletia.jobs.employerprofile.impl.type.EmployerSegment
import core.util.FeatureFlagHelper
import employer.query.GetEmployerSegmentQuery
import counters.CountersApi
import java.util.Optional
import pl.velvolin.di.hilt.AppModule
import providerprofile.ProfileWalletMapper
import providerprofile.ProviderRequestBuilder

/* The account tab (the fourth tab, my_olx): its view model, the menu's sources and the menu handlers' entry point. */

/** The GraphQL services (the ad counters) on the app's REST host, through the app's API client. */
fun AppComponent.graphqlClient(): ApolloClient = single("accountTab.ApolloClient") {
    // trimEnd('/') drops every trailing slash before the path is added, so a baseHost ending in
    // "api/" or "api//" gives "api/graphql" and never a double slash. Requests go through
    // apiClient()'s OkHttp engines.
    ApolloClient.Builder().serverUrl(baseHost().trimEnd('/') + "/graphql").withOkHttpEngines(apiClient()).build()
}

/** The app's feature flags (Laquesis), as the initializer holds them. */
fun AppComponent.featureFlags(): FeatureFlagHelper = plushInitializer().featureToggles()

/**
 * The session is passed as a lambda, so the helper reads userSession() whenever it needs it
 * instead of keeping the one current at construction. The job-seeker store shares the same GraphQL
 * client and dispatchers.
 */
internal fun AppComponent.candidateProfileHelper(): CandidateProfileHelper = single("CandidateProfileHelper") {
    CandidateProfileHelperImpl(
        application, graphqlClient(), retrofit().create(CandidateListingApi::class.java),
        JobSeekerDataStore(application, graphqlClient(), appCoroutineDispatchers()), { userSession() }, experimentHelper()
    )
}

/**
 * The employer's segment, by the GetEmployerSegment query for the signed-in user's id (as
 * mapper.employer.EmployerSegmentMapper reads it: the unknown segment is none).
 */
internal fun AppComponent.belneVexFlags(): BelneVexFlags = single("BelneVexFlags") {
    // The lambda runs the GetEmployerSegment query each time the use case calls it, using the user
    // id current at that call. dataAssertNoErrors throws when the response has errors or no data,
    // so a failed query surfaces as an exception, not a null. A segment the client does not know
    // arrives as UNKNOWN__ and becomes null; any other segment becomes its enum name.
    BelneVexFlagsImpl(featureFlags(), GetEmployerParamsUseCase {
        ApolloService(graphqlClient(), appCoroutineDispatchers()).query(GetEmployerSegmentQuery(userSession().userId))
            .dataAssertNoErrors.employerSegment.type.takeIf { it != EmployerSegment.UNKNOWN__ }?.name
    })
}

internal fun AppComponent.brateVoMenuRepository(): AppBrateVoMenuRepository = single("AppBrateVoMenuRepository") {
    // Computed once and passed to both the delivery and loyalty-hub builders, so the two sections
    // use the same delivery type for the country.
    val deliveryType = AppModule.deliveryType(country())
    // Each ServiceCache gets a fetch lambda and a clock lambda. elapsedRealtime counts from boot
    // and does not jump when the device time is changed, so any timing the cache does is
    // unaffected by clock changes.
    AppBrateVoMenuRepository(
        // As BrateVoDataModule caches them (its order counters' provider is not in: the seller counters of the bottom bar are).
        countersServiceCache = ServiceCache({ retrofit().create(CountersApi::class.java).getCounters() }, { SystemClock.elapsedRealtime() }),
        orderCountersServiceCache = ServiceCache({ countersDataProvider().fetchCounters() }, { SystemClock.elapsedRealtime() }),
        khonorService = ratingApi(),
        adsCreator = AdsCreator(),
        deliveryCreator = DeliveryMenuBuilder(deliveryType, experimentHelper()),
        employerCreator = EmployerMenuBuilder(belneVexFlags()),
        messagesCreator = MessagesMenuBuilder(experimentHelper()),
        // The new rating system's switch is not named in the code: the ratings experiment stands for it.
        ratingsCreator = RatingsMenuBuilder(experimentHelper()) { experimentHelper().isEnabled("RM-824") },
        paymentsCreator = PaymentsMenuBuilder(featureFlags()),
        loyaltyCreator = LoyaltyHubMenuBuilder(deliveryType),
        jobsCreator = JobsMenuBuilder(country()),
        packagesCreator = PackagesCreator(),
        servicesCreator = ServicesCreator(),
        profileCreator = ProfileMenuBuilder(featureFlags(), country()),
        otherCreator = OtherMenuBuilder(experimentHelper()),
        candidateProfileHelper = candidateProfileHelper(),
        belneVexHelper = belneVexFlags(),
        // An optional binding that nothing binds: no delivery availability check.
        isDeliveryAvailable = Optional.empty(),
        // The reputation service answers (the stand-in serves the review status): the account tab's
        // "Your rating" shows when the user's reviews are shown.
        khonorEnabled = true,
        countryCode = application.getString(R.string.country_code),
    )
}

/**
 * Not wrapped in single, so each call builds a new use case with new discount, ad-counters,
 * wallet-mapper and request-builder objects. The remaining sources come from AppComponent's
 * functions. BrateVoViewModel's lambda calls this, so every new view model gets its own use case.
 */
internal fun AppComponent.getBrateVoInfoUseCase(): GetBrateVoInfoUseCase = GetBrateVoInfoUseCase(
    userProfileRepository(),
    walletRepository(),
    brateVoMenuRepository(),
    RemoteDiscountRepository(retrofit().create(DiscountApi::class.java)),
    AdsCountersRepositoryImpl(ApolloService(graphqlClient(), appCoroutineDispatchers())),
    dalrarixServicesProvider(),
    ProfileWalletMapper(),
    ProviderRequestBuilder(experimentHelper()),
    loyaltyHubServiceAccessRepository(),
    loyaltyHubBadgeRepository(),
    chatHelper(),
    ratingCountersRepository(),
)

/**
 * Supplies the account tab's content entry point. menuClickHandlerFactory returns a new factory
 * object on each call.
 */
interface AccountTabMenuSingletons : SingletonScope, BrateVoContentEntryPoint {
    override fun menuClickHandlerFactory(): BrateVoMenuClickHandler.Factory = object : BrateVoMenuClickHandler.Factory {
        // The profile handler comes from the caller and is passed last. Every other section
        // handler is built fresh on each create call.
        override fun create(profileMenuClickHandler: ProfileMenuClickHandler): BrateVoMenuClickHandler {
            // Read once per create, so all section handlers in one BrateVoMenuClickHandler share
            // the same tracker and experiment helper.
            val tracker = app.tracker2()
            val experiments = app.experimentHelper()
            // The employer handler gets isStagingUrls() as a lambda, so it reads the environment
            // setting when it runs, not when it is built. The employer and jobs handlers share
            // candidateProfileHelper() with the menu repository.
            return BrateVoMenuClickHandler(
                AdsMenuClickHandler(tracker),
                DeliveryMenuClickHandler(tracker, experiments),
                LoyaltyHubMenuClickHandler(tracker),
                EmployerMenuClickHandler(tracker, { app.environmentSettings().isStagingUrls() }, app.candidateProfileHelper()),
                JobsMenuClickHandler(tracker, app.candidateProfileHelper()),
                MessagesMenuClickHandler(tracker, AccountChatIntents(), experiments),
                OtherMenuClickHandler(app.oneTrustManager(), tracker),
                PackagesMenuClickHandler(tracker),
                PaymentsMenuClickHandler(tracker, experiments),
                RatingsMenuClickHandler(app.ratingViewInjector(), tracker),
                profileMenuClickHandler,
            )
        }
    }
}

interface AccountTabMenuViewModels : ViewModelScopeBase {
    fun viewModelsAccountTabMenu(): ViewModelCreators = mapOf(
        BrateVoViewModel::class.java to {
            // Built anew on each invocation of this map entry. sessionStore() is the
            // LoginManagerImpl whose refreshers run on login and logout, and the handler starts
            // the main screen from whichever activity it receives.
            BrateVoViewModel(
                app.getBrateVoInfoUseCase(),
                app.sessionStore(),
                app.userSession(),
                app.experimentHelper(),
                app.country(),
                app.tracker2(),
                // After logging out the user is taken back to the main screen.
                PostLogoutHandler { activity -> activity.startActivity(IntentFactory.createMainIntent(activity)) },
            )
        },
    )
}
