/*
 * Supplies the pay-in-instalments screen. Its injector sets the activity's tracker, currency
 * parameters and user session. Its creator builds PayInInstallmentsViewModel from the saved state
 * handle, new default filters, a distance calculator on the application context and the user name
 * provider.
 */
package app.injection.parts

import pl.velvolin.features.lanvomex.domain.usecase.DefaultFilters
import pl.velvolin.features.lanvomex.domain.usecase.DistanceCalculator
import pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments.PayInInstallmentsActivity
import pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments.PayInInstallmentsInjector
import pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments.PayInInstallmentsViewModel

/*
 * The pay-in-instalments screen the ad page's delivery button opens:
 * its injector and its view model.
 */

interface InstallmentsPaymentScreens : ScreenScope, PayInInstallmentsInjector {

    /**
     * Sets three fields when the activity calls its injector. The currency parameter state goes
     * into the field named parametersController.
     */
    override fun injectPayInInstallments(activity: PayInInstallmentsActivity) {
        activity.tracker = app.tracker2()
        activity.parametersController = app.currencyParameterState()
        activity.userSession = app.userSession()
    }
}

interface InstallmentsPaymentViewModels : ViewModelScopeBase {
    fun viewModelsInstallmentsPayment(): ViewModelCreators = mapOf(
        PayInInstallmentsViewModel::class.java to {
            PayInInstallmentsViewModel(
                savedStateHandle,
                DefaultFilters(),
                DistanceCalculator(app.application),
                app.userNameProvider(),
            )
        },
    )
}
