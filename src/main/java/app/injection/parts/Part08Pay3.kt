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
import java.util.Optional

/* Part 08's pay flow, continued (job 31): the payment's status screen (TransactionStatusActivity), the pay screen's invoice data form (Poland). */

interface Part08Pay3Screens : ScreenScope, TransactionStatusActivityInjector {

    override fun inject(delegate: TransactionStatusActivity) {
        TransactionStatusActivityInjections.setTrackingHelper(delegate, app.deliveryTracker())
        TransactionStatusActivityInjections.setBusinessKycSuccessProvider(delegate, Optional.empty<Any>())
    }
}

interface Part08Pay3Fragments : FragmentScopeBase, InvoicePlFragmentInjector {

    /** The form has no injected fields. */
    override fun inject(invoicePlFragment: InvoiceFragment) = Unit
}

interface Part08Pay3ViewModels : ViewModelScopeBase {
    fun viewModels08Pay3(): ViewModelCreators = mapOf(
        TransactionStatusViewModel::class.java to {
            TransactionStatusViewModel(savedStateHandle, GetTransactionStatusUseCase(app.monetizationApi()))
        },
        InvoiceViewModel::class.java to {
            val api = app.monetizationApi()
            InvoiceViewModel(app.appCoroutineDispatchers(), GetInvoiceUseCase(api), PutInvoiceUseCase(api), GetInvoicingCountriesUseCase(api))
        },
    )
}
