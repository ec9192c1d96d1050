/*
 * Injects the pay flow's activities and fragments and registers the view models for the payment,
 * its status and the two invoice forms. PayFragment receives an invoice fragment that
 * MonetizationServices picks by country. The Polish and Romanian invoice fragments take no fields;
 * their view models get their data through get and put use cases. Every creator asks for
 * monetizationApi() once when it runs and shares that result among the use cases it builds, so a
 * view model and its use cases use one service object.
 */
package app.injection.parts

import com.syletia.olx.monetization.domain.usecase.GetTransactionStatusUseCase
import com.syletia.olx.monetization.presentation.confirmation.TransactionStatusActivity
import com.syletia.olx.monetization.presentation.confirmation.TransactionStatusActivityInjections
import com.syletia.olx.monetization.presentation.confirmation.TransactionStatusActivityInjector
import com.syletia.olx.monetization.presentation.confirmation.TransactionStatusViewModel
import com.syletia.olx.monetization.invoice.pl.presentation.fragment.InvoiceFragment
import com.syletia.olx.monetization.invoice.pl.presentation.fragment.InvoicePlFragmentInjector
import com.syletia.olx.monetization.invoice.pl.presentation.viewmodel.InvoiceViewModel
import com.syletia.olx.monetization.invoice.pl.usecase.GetInvoiceUseCase
import com.syletia.olx.monetization.invoice.pl.usecase.GetInvoicingCountriesUseCase
import com.syletia.olx.monetization.invoice.pl.usecase.PutInvoiceUseCase
import pl.velvolin.di.hilt.ServiceModule
import com.syletia.olx.monetization.domain.usecase.PostTransactionUseCase
import com.syletia.olx.monetization.presentation.pricings.PayActivity
import com.syletia.olx.monetization.presentation.pricings.PayActivityFieldInjector
import com.syletia.olx.monetization.presentation.pricings.PayActivityInjector
import com.syletia.olx.monetization.presentation.pricings.PayFragment
import com.syletia.olx.monetization.presentation.pricings.PayFragmentFieldInjector
import com.syletia.olx.monetization.presentation.pricings.PayFragmentInjector
import com.syletia.olx.monetization.presentation.pricings.viewmodel.PayViewModel
import com.syletia.olx.monetization.invoice.ro.presentation.fragment.InvoiceRoFragmentInjector
import com.syletia.olx.monetization.invoice.ro.presentation.fragment.InvoiceFragment as InvoiceRoFragment
import com.syletia.olx.monetization.invoice.ro.presentation.viewmodel.InvoiceViewModel as InvoiceRoViewModel
import com.syletia.olx.monetization.invoice.ro.usecase.GetInvoiceUseCase as GetInvoiceRoUseCase
import com.syletia.olx.monetization.invoice.ro.usecase.PutInvoiceUseCase as PutInvoiceRoUseCase
import monetization.api.MonetizationServices
import java.util.Optional

/* The pay flow, continued: the payment's status screen (TransactionStatusActivity), the pay screen's invoice data forms (Poland, Romania), the pay screen (PayActivity, PayFragment). */

interface PayFlowScreens : ScreenScope, TransactionStatusActivityInjector, PayActivityInjector {

    /**
     * The pay activity only gets the two tracking values; the experiment helper and the invoice
     * fragment are set on PayFragment below.
     */
    override fun injectActivity(activity: PayActivity) {
        PayActivityFieldInjector.injectTrackingHelper(activity, app.deliveryTracker())
        PayActivityFieldInjector.injectTrackingHelperParameters(activity, app.trackingHelperParameters())
    }

    override fun inject(delegate: TransactionStatusActivity) {
        TransactionStatusActivityInjections.setTrackingHelper(delegate, app.deliveryTracker())
        // The business KYC success provider is always an empty Optional, so the status screen
        // receives no such provider from here.
        TransactionStatusActivityInjections.setBusinessKycSuccessProvider(delegate, Optional.empty<Any>())
    }
}

interface PayFlowFragments : FragmentScopeBase, InvoicePlFragmentInjector, InvoiceRoFragmentInjector, PayFragmentInjector {

    /** The invoice data form is the one MonetizationServices makes for the app's country: Poland's or Romania's; other sites (this app's) have none, so the pay screen shows no form. */
    override fun injectFragment(fragment: PayFragment) {
        PayFragmentFieldInjector.injectTrackingHelper(fragment, app.deliveryTracker())
        PayFragmentFieldInjector.injectTrackingHelperParameters(fragment, app.trackingHelperParameters())
        PayFragmentFieldInjector.injectExperimentHelper(fragment, app.experimentHelper())
        // The invoice fragment is requested from MonetizationServices on each injection, using the
        // country that app.country() returns at that moment.
        PayFragmentFieldInjector.injectInvoiceFragment(fragment, MonetizationServices.createInvoiceFragment(app.country()))
    }

    /** The form has no injected fields. */
    override fun inject(invoicePlFragment: InvoiceFragment) = Unit

    /** The Romanian form has no injected fields either. */
    override fun inject(invoiceRoFragment: InvoiceRoFragment) = Unit
}

interface PayFlowViewModels : ViewModelScopeBase {
    fun viewModelsPayFlow(): ViewModelCreators = mapOf(
        TransactionStatusViewModel::class.java to {
            // The status is fetched through GetTransactionStatusUseCase over monetizationApi(),
            // with the saved state passed alongside.
            TransactionStatusViewModel(savedStateHandle, GetTransactionStatusUseCase(app.monetizationApi()))
        },
        PayViewModel::class.java to {
            val api = app.monetizationApi()
            // The provider's page returns to the app through marketplaceapp://payment/?transaction_id=...
            val links = ServiceModule.monetization(app.application, app.baseHost())
            // The same api goes to the view model and to PostTransactionUseCase, which also takes
            // the return links built just above from the application and baseHost().
            PayViewModel(savedStateHandle, api, PostTransactionUseCase(api, links))
        },
        InvoiceViewModel::class.java to {
            val api = app.monetizationApi()
            // The Polish form's model is the only one here that takes coroutine dispatchers, and
            // its three use cases share one api.
            InvoiceViewModel(app.appCoroutineDispatchers(), GetInvoiceUseCase(api), PutInvoiceUseCase(api), GetInvoicingCountriesUseCase(api))
        },
        InvoiceRoViewModel::class.java to {
            val api = app.monetizationApi()
            // The Romanian model has no countries use case and no dispatchers, only get and put
            // over the shared api.
            InvoiceRoViewModel(GetInvoiceRoUseCase(api), PutInvoiceRoUseCase(api))
        },
    )
}
