/*
 * Provides the promotion options screen. The fragment injector sets four fields through
 * VasesFragmentFieldInjector. The view-model map builds VasesViewModel with a VAS provider and a
 * transaction-posting use case, both over the monetization API.
 */
package app.injection.parts

import com.norravia.monetization.VasesProviderImpl
import pl.velvolin.di.hilt.ServiceModule
import com.syletia.olx.monetization.domain.usecase.PostTransactionUseCase
import com.syletia.olx.monetization.presentation.promote.VasesFragment
import com.syletia.olx.monetization.presentation.promote.VasesFragmentFieldInjector
import com.syletia.olx.monetization.presentation.promote.VasesFragmentInjector
import com.syletia.olx.monetization.presentation.promote.VasesViewModel

/* The VAS choice: VasesFragment, hosted by PromoteAdActivity, on the stand-in's `vas-list/`. */

interface VasChoiceFragments : FragmentScopeBase, VasesFragmentInjector {

    override fun injectVasesFragment(vasesFragment: VasesFragment) {
        VasesFragmentFieldInjector.injectExperimentHelper(vasesFragment, app.experimentHelper())
        VasesFragmentFieldInjector.injectLocale(vasesFragment, app.locale())
        VasesFragmentFieldInjector.injectTrackingHelper(vasesFragment, app.deliveryTracker())
        VasesFragmentFieldInjector.injectTrackingHelperParameters(vasesFragment, app.trackingHelperParameters())
    }
}

interface VasChoiceViewModels : ViewModelScopeBase {
    fun viewModelsVasChoice(): ViewModelCreators = mapOf(
        VasesViewModel::class.java to {
            // Fetched once into a local so the VAS provider and the posting use case in this view
            // model are built on the same API object.
            val api = app.monetizationApi()
            // The take-rate payment returns to the app as the pay screen's does (PayFlowInjection.kt).
            val links = ServiceModule.monetization(app.application, app.baseHost())
            VasesViewModel(
                savedStateHandle, app.locale(), app.deliveryTracker(), VasesProviderImpl(api),
                PostTransactionUseCase(api, links), app.trackingHelperParameters(), app.experimentHelper(),
            )
        },
    )
}
