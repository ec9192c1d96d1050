package app.injection.parts

import pl.norravia.fundsexplanation.ui.FundsExplanationActivity
import pl.norravia.fundsexplanation.ui.FundsExplanationActivityInjector
import pl.norravia.fundsexplanation.viewmodel.FundsExplanationViewModel
import pl.velvolin.settings.wallet.WalletPointsUseCase
import wallet.format.PriceFormatter

/* The funds explanation, opened from the account tab's wallet info. */

interface FundsExplanationScreens : ScreenScope, FundsExplanationActivityInjector {

    /** The screen injects no fields of its own: its view model comes from the map below. */
    override fun injectFundsExplanationActivity(fundsExplanationActivity: FundsExplanationActivity) {}
}

interface FundsExplanationViewModels : ViewModelScopeBase {
    fun viewModelsFundsExplanation(): ViewModelCreators = mapOf(
        FundsExplanationViewModel::class.java to {
            FundsExplanationViewModel(
                app.appCoroutineDispatchers(),
                WalletPointsUseCase(app.userApi(), app.userSession()),
                PriceFormatter(app.application, app.application.resources.configuration.locales[0]),
            )
        },
    )
}
