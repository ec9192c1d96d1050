package app.injection.parts

import app.injection.AppComponent
import pl.velvolin.features.lanvomex.domain.usecase.ChangeCardUseCase
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragment
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragmentInjector
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragmentMembersInjector
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionChangeSellerCardViewModel

/* What part 13 provides to AppComponent and injects through it, scope by scope. */

/** The seller's payout cards on a transaction, through the delivery service. */
fun AppComponent.changeCardUseCase(): ChangeCardUseCase =
    single("ChangeCardUseCase") { ChangeCardUseCase(lanvoMexApi(), userNameProvider()) }

interface Part13Singletons : SingletonScope

interface Part13Screens : ScreenScope

interface Part13Fragments : FragmentScopeBase, CardDropdownFragmentInjector {

    override fun injectCardDropdownFragment(fragment: CardDropdownFragment) {
        CardDropdownFragmentMembersInjector.injectUtil(fragment, app.tracker2())
    }
}

interface Part13Views : ViewScopeBase

interface Part13ViewModels : ViewModelScopeBase {
    fun viewModels13(): ViewModelCreators = mapOf(
        TransactionChangeSellerCardViewModel::class.java to {
            TransactionChangeSellerCardViewModel(app.appCoroutineDispatchers(), app.changeCardUseCase())
        },
    )
}
