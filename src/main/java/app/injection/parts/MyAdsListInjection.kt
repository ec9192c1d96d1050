/*
 * Wires the my-ads list screen, its owner actions and confirmation dialogs, the bulk actions sheet
 * and the moderation-reason sheet. Preferences, the VAS suggester store, access rules, the
 * services helper, the banner manager, counters and the discount helper are built inside single,
 * and the list and the bulk actions share one pager provider. Fragments build an AdActionsFactory
 * host per injection and route owner actions through OwnerActionsControllerFactory, while removal
 * and deactivation go through the shared actions repository. MyAdsPromoteTracking supplies
 * constant names to owner-action tracking.
 */
package app.injection.parts

import actions.AdActionsFactory
import adcounters.AdCountersRepository
import com.norravia.bratevo.impl.data.AccountChatIntents
import com.norravia.myads.impl.bulk.actions.ui.sheet.BulkActionsBottomSheetFragment
import com.norravia.myads.impl.bulk.actions.ui.sheet.BulkActionsBottomSheetInjector
import com.norravia.myads.impl.list.MyAdsListActivity
import com.norravia.myads.impl.list.MyAdsListActivityInjector
import com.norravia.myads.impl.list.MyAdsListFragment
import com.norravia.myads.impl.list.MyAdsListFragmentInjector
import com.norravia.myads.impl.list.experiment.model.PremiumBannerCarouselViewModel
import com.norravia.myads.impl.owneractions.OwnerActionsControllerFactory
import com.norravia.myads.impl.owneractions.OwnerActionsFragment
import com.norravia.myads.impl.owneractions.OwnerActionsFragmentInjector
import java.util.Locale
import jalberia.PremiumBannerProvider
import com.norravia.myads.impl.counters.AdsCountersRepositoryImpl
import app.injection.AppComponent
import app.myads.access.MyAdsAccess
import com.norravia.adverification.AdVerificationRepositoryImpl
import com.norravia.adverification.AdVerificationService
import com.norravia.myads.DiscountHelperImpl
import com.norravia.myads.impl.actions.deactivate.DeactivateAdDialogFragment
import com.norravia.myads.impl.actions.deactivate.DeactivateAdDialogInjector
import com.norravia.myads.impl.actions.deactivate.DeactivateMyAdActivity
import com.norravia.myads.impl.actions.deactivate.DeactivateMyAdActivityInjector
import com.norravia.myads.impl.actions.remove.RemoveAdDialogFragment
import com.norravia.myads.impl.actions.remove.RemoveAdDialogInjector
import com.norravia.myads.impl.list.MyAdsViewModel
import com.norravia.myads.impl.list.banner.BannerManager
import com.norravia.myads.impl.list.banner.vassuggester.VasSuggesterDatastore
import com.norravia.myads.impl.list.experiment.model.PagerProviderDecorator
import com.norravia.myads.impl.list.paging.PagerProvider
import com.norravia.myads.impl.moderation.ModerationReasonBottomSheetFragment
import com.norravia.myads.impl.moderation.ModerationReasonBottomSheetInjector
import com.norravia.myads.impl.moderation.ModerationReasonViewModel
import com.norravia.myads.impl.owneractions.OwnerActionsViewModel
import com.norravia.myads.impl.preferences.MyAdsPreferences
import com.norravia.myads.impl.tracking.OwnerActionsTracker
import com.norravia.myads.impl.tracking.PromoteTrackingContract
import java.util.Optional
import pl.velvolin.settings.wallet.ExtendedProfileUseCase
import services.ServicesMyAdsHelper
import com.norravia.services.myads.impl.ServicesMyAdsHelperImpl
import com.norravia.services.myads.impl.data.datastore.ServicesMyAdsDataStore
import com.norravia.services.myads.impl.tracking.MyAdsStatusTrackerHelper
import com.syletia.olx.monetization.domain.provider.CSATvasEligibilityProviderImpl
import time.TimeProvider
import app.users.api.UserApi as ProfileUserApi
import tracking.TrackingScope
import tracking.putParam

/*
 * The my ads list: the list's view models, the owner's actions on an ad (with their
 * confirmation dialogs) and the moderation-reason sheet, through the app's view-model map.
 */

fun AppComponent.myAdsListPreferences(): MyAdsPreferences = single("list.MyAdsPreferences") { MyAdsPreferences(application) }

/**
 * Backed by the application context and shared by the banner manager and MyAdsViewModel.
 */
fun AppComponent.myAdsListVasSuggester(): VasSuggesterDatastore =
    single("list.VasSuggesterDatastore") { VasSuggesterDatastore(application) }

/**
 * Depends on country, experiment helper and list preferences. It is used by the list fragment, the
 * premium banner carousel view model and the pager decorator.
 */
fun AppComponent.myAdsListAccess(): MyAdsAccess =
    single("list.MyAdsAccess") { MyAdsAccess(country(), experimentHelper(), myAdsListPreferences()) }

/** The services feature's answers about an ad's specializations (its sfc config). */
fun AppComponent.servicesMyAdsHelper(): ServicesMyAdsHelper = single("list.ServicesMyAdsHelper") {
    // Built with tracker() for status tracking, unlike the tracker2() used elsewhere in this file,
    // and with a data store from the preferences data store factory.
    ServicesMyAdsHelperImpl(velvaTecConfigHelper(), ServicesMyAdsDataStore(preferencesDataStoreFactory()), MyAdsStatusTrackerHelper(tracker()))
}

/** The promotion flow's names that owner-action tracking reports for My Ads. */
private object MyAdsPromoteTracking : PromoteTrackingContract {
    /**
     * Page, category, source and location all return "my_ads".
     */
    override fun getPageName() = "my_ads"

    override fun getCategoryName() = "my_ads"

    override fun getSource() = "my_ads"

    override fun getLocation() = "my_ads"

    /**
     * Both event and page-view tracking add vas_flow set to getSource(), so "my_ads".
     */
    override fun trackEvent(scope: TrackingScope) = scope.putParam("vas_flow", getSource())

    override fun trackPageView(scope: TrackingScope) = scope.putParam("vas_flow", getSource())
}

fun AppComponent.myAdsBannerManager(): BannerManager = single("list.BannerManager") {
    // Gets its own TimeProvider and shares the suggester store, preferences and services helper
    // with the rest of the list.
    BannerManager(
        myAdsListVasSuggester(),
        bugTracker(),
        myAdsListPreferences(),
        TimeProvider(),
        country(),
        experimentHelper(),
        servicesMyAdsHelper(),
    )
}

/** The one pager provider of my ads and its bulk actions (BulkAdActionsInjection.kt). */
fun AppComponent.myAdsPagerProvider(): PagerProvider = bulkActionsPagerProvider()

/**
 * Counters are read through the same ApolloService as the my-ads repositories.
 */
fun AppComponent.myAdsListCounters(): AdCountersRepository = single("list.AdCounters") { AdsCountersRepositoryImpl(myAdsApolloService()) }

/**
 * Creates its UserApi from retrofit inside the single block, so the profile call goes through the
 * app's REST client.
 */
fun AppComponent.myAdsDiscountBanner(): DiscountHelperImpl =
    single("list.DiscountHelper") { DiscountHelperImpl(ExtendedProfileUseCase(retrofit().create(ProfileUserApi::class.java)), userNameProvider()) }

interface MyAdsListAndActionsScreens : ScreenScope, MyAdsListActivityInjector, DeactivateMyAdActivityInjector {
    /**
     * The list activity gets only tracking and the user session; the list itself is injected in
     * its fragment.
     */
    override fun inject(activity: MyAdsListActivity) {
        activity.tracker = app.tracker2()
        activity.userSession = app.userSession()
    }

    override fun injectDeactivateActivity(deactivateMyAdActivity: DeactivateMyAdActivity) {
        // Deactivation from this activity and from the dialog below uses the same actions
        // repository.
        deactivateMyAdActivity.actionsRepository = app.myAdsActionsRepository()
    }
}

/**
 * One interface implements the injectors for all fragments and sheets of the list and its actions.
 */
interface MyAdsListAndActionsFragments :
    FragmentScopeBase,
    MyAdsListFragmentInjector,
    BulkActionsBottomSheetInjector,
    RemoveAdDialogInjector,
    DeactivateAdDialogInjector,
    ModerationReasonBottomSheetInjector,
    OwnerActionsFragmentInjector {

    /** The ad page's owner sheet (its actions lead where the list's do: FragmentAdActions). */
    override fun inject(fragment: OwnerActionsFragment) {
        // A new AdActionsFactory host per fragment, so the sheet's actions run against that
        // fragment.
        fragment.ownerActionsHelper = OwnerActionsControllerFactory().create(fragment, AdActionsFactory().create(fragment))
    }

    override fun inject(fragment: MyAdsListFragment) {
        // The same host serves as the owner actions target and as myAdsNavigation, so both paths
        // navigate through one object.
        val host = AdActionsFactory().create(fragment)
        fragment.tracker = app.tracker2()
        fragment.olxChatIntents = AccountChatIntents()
        fragment.ownerActionsHelper = OwnerActionsControllerFactory().create(fragment, host)
        fragment.actionsProvider = app.myAdsActionsProvider()
        // No data collection utilities are given to the list.
        fragment.dataCollectionUtils = Optional.empty()
        fragment.locale = Locale.getDefault()
        fragment.myAdsNavigation = host
        fragment.remoteConfig = app.experimentHelper()
        // MyAdsAccess doubles as the premium banner carousel helper.
        fragment.premiumBannerCarouselHelper = app.myAdsListAccess()
    }

    override fun inject(fragment: BulkActionsBottomSheetFragment) {
        fragment.tracker = app.tracker2()
    }

    /**
     * The remove and deactivate dialogs share the actions repository with the deactivate activity.
     */
    override fun injectRemoveDialog(removeAdDialogFragment: RemoveAdDialogFragment) {
        removeAdDialogFragment.actionsRepository = app.myAdsActionsRepository()
    }

    override fun injectDeactivateDialog(deactivateAdDialogFragment: DeactivateAdDialogFragment) {
        deactivateAdDialogFragment.actionsRepository = app.myAdsActionsRepository()
    }

    override fun inject(fragment: ModerationReasonBottomSheetFragment) {
        fragment.tracker = app.tracker2()
    }
}

interface MyAdsListAndActionsViewModels : ViewModelScopeBase {
    /**
     * Each entry is a lambda run per view model creation; savedStateHandle belongs to that
     * creation.
     */
    fun viewModelsMyAdsListAndActions(): ViewModelCreators = mapOf(
        MyAdsViewModel::class.java to {
            // The pager provider goes in twice, once plain and once wrapped in
            // PagerProviderDecorator with MyAdsAccess. Three optional dependencies are left empty,
            // and each creation builds a new CSAT eligibility provider over the monetization API.
            MyAdsViewModel(
                savedStateHandle,
                app.myAdsDiscountBanner(),
                app.myAdsPagerProvider(),
                app.myAdsListPreferences(),
                app.experimentHelper(),
                app.myAdsListVasSuggester(),
                app.myAdsRepository(),
                app.myAdsListCounters(),
                Optional.empty(),
                app.tracker2(),
                Optional.empty(),
                app.country(),
                Optional.empty(),
                CSATvasEligibilityProviderImpl(app.monetizationApi()),
                app.servicesMyAdsHelper(),
                PagerProviderDecorator(app.myAdsPagerProvider(), app.myAdsListAccess()),
            )
        },
        OwnerActionsViewModel::class.java to {
            // Builds a new AdVerificationService from retrofit per view model; OwnerActionsTracker
            // reports with MyAdsPromoteTracking's constant names.
            OwnerActionsViewModel(
                savedStateHandle,
                app.appCoroutineDispatchers(),
                app.getMyAdUseCase(),
                AdVerificationRepositoryImpl(app.retrofit().create(AdVerificationService::class.java)),
                app.myAdsActionsRepository(),
                app.currentAdsController(),
                OwnerActionsTracker(app.tracker2(), MyAdsPromoteTracking),
                app.servicesMyAdsHelper(),
            )
        },
        ModerationReasonViewModel::class.java to { ModerationReasonViewModel(savedStateHandle, app.myAdsRepository()) },
        PremiumBannerCarouselViewModel::class.java to {
            // Shares MyAdsAccess with the list fragment and gets a new PremiumBannerProvider over
            // the string provider.
            PremiumBannerCarouselViewModel(app.myAdsListAccess(), PremiumBannerProvider(app.stringProvider()), app.tracker2())
        },
    )
}
