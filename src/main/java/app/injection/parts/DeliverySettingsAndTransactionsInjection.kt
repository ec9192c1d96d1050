/*
 * Wires the seller's delivery settings (carriers and saved cards) and the delivery transaction
 * list. Four use cases are built through single() under fixed string keys, each on lanvoMexApi()
 * and userNameProvider(); the card loader also takes the coroutine dispatchers. The view-model
 * creators are the only code here that calls these use cases, and they do so only when a view
 * model is built. Both activities get nothing injected, the three fragments get trackers and the
 * currency parameter state, and the singletons scope also serves as the LocaleProvider entry
 * point.
 */
package app.injection.parts

import app.injection.AppComponent
import datetime.format.LocaleProvider
import java.util.Locale
import pl.velvolin.features.lanvomex.domain.usecase.DeleteUserCardUseCase
import pl.velvolin.features.lanvomex.domain.usecase.LoadUserCardsUseCase
import pl.velvolin.features.lanvomex.domain.usecase.TransactionListUseCase
import pl.velvolin.features.lanvomex.ui.config.CardManagementFragment
import pl.velvolin.features.lanvomex.ui.config.CardManagementFragmentInjector
import pl.velvolin.features.lanvomex.ui.config.CardManagementFragmentMembersInjector
import pl.velvolin.features.lanvomex.ui.config.CardManagementViewModel
import pl.velvolin.features.lanvomex.ui.config.DeliveryConfigActivity
import pl.velvolin.features.lanvomex.ui.config.DeliveryConfigActivityInjector
import pl.velvolin.features.lanvomex.ui.config.DeliveryProviderConfigFragment
import pl.velvolin.features.lanvomex.ui.config.DeliveryProviderConfigFragmentInjector
import pl.velvolin.features.lanvomex.ui.config.DeliveryProviderConfigFragmentMembersInjector
import pl.velvolin.features.lanvomex.ui.config.DeliveryProviderConfigUseCase
import pl.velvolin.features.lanvomex.ui.config.DeliveryProviderConfigViewModel
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListActivity
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListActivityInjector
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListFieldInjector
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListFragment
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListFragmentInjector
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListViewModel

/* What is provided and injected for the seller's delivery settings: carriers and cards. */

/** The seller's and buyer's saved cards, through the delivery service. */
fun AppComponent.loadUserCardsUseCase(): LoadUserCardsUseCase =
    single("LoadUserCardsUseCase") { LoadUserCardsUseCase(lanvoMexApi(), userNameProvider(), appCoroutineDispatchers()) }

/** Removes a saved card, through the delivery service. */
fun AppComponent.deleteUserCardUseCase(): DeleteUserCardUseCase =
    single("DeleteUserCardUseCase") { DeleteUserCardUseCase(lanvoMexApi(), userNameProvider()) }

/** The carriers the seller ships with, through the delivery service. */
internal fun AppComponent.deliveryProviderConfigUseCase(): DeliveryProviderConfigUseCase =
    single("DeliveryProviderConfigUseCase") { DeliveryProviderConfigUseCase(userNameProvider(), lanvoMexApi()) }

/** The user's delivery transactions as buyer or seller, through the delivery service. */
fun AppComponent.transactionListUseCase(): TransactionListUseCase =
    single("TransactionListUseCase") { TransactionListUseCase(lanvoMexApi(), userNameProvider()) }

/** The rows' relative dates read the app's locale through the LocaleProvider entry point; the same locale as the parameters'. */
interface DeliverySettingsAndTransactionsSingletons : TrackingAndExperimentsSingletons, LocaleProvider {
    /**
     * LocaleProvider and TrackingAndExperimentsSingletons both declare locale; the super<>
     * qualifier makes this interface return the TrackingAndExperimentsSingletons value.
     */
    override val locale: Locale get() = super<TrackingAndExperimentsSingletons>.locale
}

/**
 * Both injector methods must exist so the activities' inject calls have a target, but each does
 * nothing and returns Unit.
 */
interface DeliverySettingsAndTransactionsScreens : ScreenScope, DeliveryConfigActivityInjector, TransactionListActivityInjector {

    override fun injectDeliveryConfigActivity(activity: DeliveryConfigActivity) = Unit

    override fun injectTransactionListActivity(transactionListActivity: TransactionListActivity) = Unit
}

interface DeliverySettingsAndTransactionsFragments :
    FragmentScopeBase,
    CardManagementFragmentInjector,
    DeliveryProviderConfigFragmentInjector,
    TransactionListFragmentInjector {

    /**
     * The list fragment is filled through TransactionListFieldInjector setters, not a members
     * injector like the other two fragments.
     */
    override fun injectTransactionListFragment(transactionListFragment: TransactionListFragment) {
        TransactionListFieldInjector.setParameters(transactionListFragment, app.currencyParameterState())
        // This passes tracker(), not tracker2(), as the fragment's common helper.
        TransactionListFieldInjector.setCommonHelper(transactionListFragment, app.tracker())
    }

    override fun injectCardManagementFragment(fragment: CardManagementFragment) {
        // The card screen takes only tracker2(); its cards come through CardManagementViewModel.
        CardManagementFragmentMembersInjector.injectTracker(fragment, app.tracker2())
    }

    override fun injectDeliveryProviderConfigFragment(fragment: DeliveryProviderConfigFragment) {
        // The carrier screen also takes only tracker2(); its carriers come through
        // DeliveryProviderConfigViewModel.
        DeliveryProviderConfigFragmentMembersInjector.injectTracker(fragment, app.tracker2())
    }
}

interface DeliverySettingsAndTransactionsViewModels : ViewModelScopeBase {
    /**
     * Each entry maps a view-model class to a lambda, so no use case is requested until that view
     * model is created.
     */
    fun viewModelsDeliverySettingsAndTransactions(): ViewModelCreators = mapOf(
        CardManagementViewModel::class.java to {
            // Loading and deleting cards go to the same view model; only the loader and the view
            // model get the dispatchers.
            CardManagementViewModel(app.appCoroutineDispatchers(), app.loadUserCardsUseCase(), app.deleteUserCardUseCase())
        },
        DeliveryProviderConfigViewModel::class.java to {
            DeliveryProviderConfigViewModel(app.deliveryProviderConfigUseCase(), app.appCoroutineDispatchers())
        },
        TransactionListViewModel::class.java to {
            // savedStateHandle comes from the view-model scope, so each list view model gets the
            // handle of the scope that builds it.
            TransactionListViewModel(app.transactionListUseCase(), savedStateHandle)
        },
    )
}
