/*
 * Supplies the transaction-details and acceptance-rate screens with their dependencies, all taken
 * from the shared app component. The screen injector leaves the acceptance-rate activity
 * untouched, and the fragment injector gives its fragment a tracker. The view-model map pairs each
 * view-model class with a lambda that builds a new instance each time the factory calls it.
 */
package app.injection.parts

import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateActivity
import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateActivityInjector
import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateFragment
import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateFragmentInjector
import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateUseCase
import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateViewModel
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsViewModel

/*
 * The transaction details and the seller's acceptance rate: the details
 * screen's view model, through the app's view-model map; the acceptance-rate screen's injectors.
 */

interface TransactionDetailsAndRateScreens : ScreenScope, AcceptanceRateActivityInjector {

    /**
     * An expression body of Unit, so the activity receives no field from this injector.
     */
    override fun inject(acceptanceRateActivity: AcceptanceRateActivity) = Unit
}

interface TransactionDetailsAndRateFragments : FragmentScopeBase, AcceptanceRateFragmentInjector {

    override fun inject(acceptanceRateFragment: AcceptanceRateFragment) {
        acceptanceRateFragment.tracker = app.tracker()
    }
}

interface TransactionDetailsAndRateViewModels : ViewModelScopeBase {
    fun viewModelsTransactionDetailsAndRate(): ViewModelCreators = mapOf(
        TransactionDetailsViewModel::class.java to {
            TransactionDetailsViewModel(
                savedStateHandle,
                app.lanvoMexApi(),
                app.conversationHelper(),
                app.appCoroutineDispatchers(),
                app.userNameProvider(),
                app.experimentHelper(),
                app.currencyParameterState(),
            )
        },
        AcceptanceRateViewModel::class.java to {
            // The use case is created inside the lambda, so each new AcceptanceRateViewModel gets
            // its own AcceptanceRateUseCase over the API and the user-name provider.
            AcceptanceRateViewModel(AcceptanceRateUseCase(app.lanvoMexApi(), app.userNameProvider()), app.appCoroutineDispatchers())
        },
    )
}
