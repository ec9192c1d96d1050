/*
 * Provides three use cases over the delivery service (lanvoMexApi) and builds the delivery scope
 * interfaces from the seller acceptance and settings-and-transactions parts. The fragment scope
 * injects the card dropdown, transaction summary and contact fragments. The view model scope
 * merges the settings-and-transactions creators with four of its own. Each of those four gets the
 * app's dispatchers, and some also get the saved state.
 */
package app.injection.parts

import app.injection.AppComponent
import pl.velvolin.features.lanvomex.domain.usecase.ChangeCardUseCase
import pl.velvolin.features.lanvomex.domain.usecase.ConfirmTransactionUseCase
import pl.velvolin.features.lanvomex.domain.usecase.RejectTransactionUseCase
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragment
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragmentInjector
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragmentMembersInjector
import pl.velvolin.features.lanvomex.ui.dialog.transaction.RejectTransactionViewModel
import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptViewModel
import pl.velvolin.features.lanvomex.ui.seller.accept.contact.TransactionContactFragment
import pl.velvolin.features.lanvomex.ui.seller.accept.contact.TransactionContactFragmentInjector
import pl.velvolin.features.lanvomex.ui.seller.accept.summary.TransactionSummaryFragment
import pl.velvolin.features.lanvomex.ui.seller.accept.summary.TransactionSummaryFragmentInjector
import pl.velvolin.features.lanvomex.ui.seller.completed.TransactionCompletedViewModel
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionChangeSellerCardViewModel

/* What the delivery code provides to AppComponent and injects through it, scope by scope. */

/** The seller's payout cards on a transaction, through the delivery service. */
fun AppComponent.changeCardUseCase(): ChangeCardUseCase =
    single("ChangeCardUseCase") { ChangeCardUseCase(lanvoMexApi(), userNameProvider()) }

/** The seller's acceptance of a transaction (send details, payout card), through the delivery service. */
fun AppComponent.confirmTransactionUseCase(): ConfirmTransactionUseCase =
    single("ConfirmTransactionUseCase") { ConfirmTransactionUseCase(lanvoMexApi()) }

/** Rejection reasons and the rejection of a transaction, through the delivery service. */
fun AppComponent.rejectTransactionUseCase(): RejectTransactionUseCase =
    single("RejectTransactionUseCase") { RejectTransactionUseCase(lanvoMexApi()) }

/**
 * DeliverySingletons adds nothing to SingletonScope; the use cases above are extension functions
 * on AppComponent instead.
 */
interface DeliverySingletons : SingletonScope

/**
 * DeliveryScreens has no body; its injections come from the two screen interfaces it extends.
 */
interface DeliveryScreens : ScreenScope, SellerAcceptanceScreens, DeliverySettingsAndTransactionsScreens

interface DeliveryFragments :
    FragmentScopeBase,
    SellerAcceptanceFragments,
    DeliverySettingsAndTransactionsFragments,
    CardDropdownFragmentInjector,
    TransactionSummaryFragmentInjector,
    TransactionContactFragmentInjector {

    override fun injectCardDropdownFragment(fragment: CardDropdownFragment) {
        CardDropdownFragmentMembersInjector.injectTracker(fragment, app.tracker2())
    }

    /* experimentHelper stays unset: nothing reads it (the legal dialog takes no verification flag). */
    override fun injectTransactionSummaryFragment(fragment: TransactionSummaryFragment) {
        // parametersController receives currencyParameterState(), the same provider the deep links
        // use for search parameters.
        fragment.parametersController = app.currencyParameterState()
        fragment.tracker = app.tracker2()
    }

    /**
     * The contact fragment takes nothing from the component.
     */
    override fun injectTransactionContactFragment(fragment: TransactionContactFragment) = Unit
}

/**
 * DeliveryViews adds nothing to the view scope.
 */
interface DeliveryViews : ViewScopeBase

interface DeliveryViewModels : ViewModelScopeBase, DeliverySettingsAndTransactionsViewModels {
    /**
     * With Map plus, the right-hand entry wins on a duplicate key, so these four creators replace
     * any creator for the same class from viewModelsDeliverySettingsAndTransactions().
     */
    fun viewModelsDelivery(): ViewModelCreators = viewModelsDeliverySettingsAndTransactions() + mapOf(
        TransactionChangeSellerCardViewModel::class.java to {
            TransactionChangeSellerCardViewModel(app.appCoroutineDispatchers(), app.changeCardUseCase())
        },
        TransactionAcceptViewModel::class.java to {
            // The accept view model takes both the raw lanvoMexApi and the confirm use case built
            // on it, along with the saved state and the application.
            TransactionAcceptViewModel(
                app.lanvoMexApi(),
                app.confirmTransactionUseCase(),
                app.userNameProvider(),
                app.appCoroutineDispatchers(),
                savedStateHandle,
                app.application,
            )
        },
        TransactionCompletedViewModel::class.java to {
            TransactionCompletedViewModel(savedStateHandle, app.lanvoMexApi(), app.appCoroutineDispatchers())
        },
        RejectTransactionViewModel::class.java to {
            // Rejection goes only through the use case, with no direct access to the service.
            RejectTransactionViewModel(app.rejectTransactionUseCase(), app.appCoroutineDispatchers())
        },
    )
}
