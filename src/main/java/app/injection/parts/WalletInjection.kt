/*
 * Builds the monetization API and injects the wallet, top-up, payments-history and invoices
 * screens and their view models. monetizationApi() is made by Retrofit from the MonetizationApi
 * interface under one key and is used by all four view models here. locale() reads the primary
 * locale of the application's current configuration on each call. Activity injectors assign public
 * fields directly. The view-model lambdas wrap the API in a new use case per view model where one
 * is needed.
 */
package app.injection.parts

import app.injection.AppComponent
import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.domain.usecase.GetTopUpsUseCase
import com.syletia.olx.monetization.domain.usecase.GetWalletDataUseCase
import com.syletia.olx.monetization.presentation.invoices.InvoicesActivity
import com.syletia.olx.monetization.presentation.invoices.InvoicesActivityInjector
import com.syletia.olx.monetization.presentation.invoices.InvoicesViewModel
import com.syletia.olx.monetization.presentation.paymentshistory.PaymentsHistoryActivity
import com.syletia.olx.monetization.presentation.paymentshistory.PaymentsHistoryActivityInjector
import com.syletia.olx.monetization.presentation.paymentshistory.PaymentsHistoryViewModel
import com.syletia.olx.monetization.presentation.topup.TopUpActivity
import com.syletia.olx.monetization.presentation.topup.TopUpActivityComponent
import com.syletia.olx.monetization.presentation.topup.TopUpFragment
import com.syletia.olx.monetization.presentation.topup.TopUpFragmentInjector
import com.syletia.olx.monetization.presentation.topup.viewmodel.TopUpViewModel
import com.syletia.olx.monetization.presentation.wallet.WalletActivity
import com.syletia.olx.monetization.presentation.wallet.WalletActivityInjector
import com.syletia.olx.monetization.presentation.wallet.WalletViewModel
import java.util.Date
import java.util.Locale
import java.util.Optional
import pl.velvolin.di.hilt.AppModule

/* The wallet and top-up (WalletActivity, TopUpActivity, TopUpFragment) and payments history and invoices (PaymentsHistoryActivity, InvoicesActivity). */

/**
 * The monetization service on the app's REST services (host, client and JSON codec: retrofit()),
 * as MonetizationServices.createMonetizationService builds it (that file waits for the invoice
 * forms it also creates).
 */
fun AppComponent.monetizationApi(): MonetizationApi = single("MonetizationApi") { retrofit().create(MonetizationApi::class.java) }

/** The user's language for formatting, as the app's resources are configured. */
fun AppComponent.locale(): Locale = application.resources.configuration.locales[0]

/**
 * One interface implements four activity injectors, so all four screens are injected from the same
 * scope and its app component.
 */
interface WalletAndInvoicesScreens : ScreenScope, WalletActivityInjector, TopUpActivityComponent, PaymentsHistoryActivityInjector,
    InvoicesActivityInjector {

    override fun injectWalletActivity(activity: WalletActivity) {
        activity.trackingHelper = app.deliveryTracker()
        // The locale is captured when the activity is injected and is not read again by this code.
        activity.locale = app.locale()
    }

    /**
     * The top-up activity gets the same tracker source as the wallet, plus the tracking
     * parameters.
     */
    override fun injectTopUpActivity(activity: TopUpActivity) {
        activity.trackingHelper = app.deliveryTracker()
        activity.trackingHelperParameters = app.trackingHelperParameters()
    }

    /** The history measures "how long ago" against the moment the screen is opened. */
    override fun injectActivity(activity: PaymentsHistoryActivity) {
        activity.locale = app.locale()
        activity.currentDate = Date()
        activity.trackingHelper = app.deliveryTracker()
    }

    /** The invoice downloads carry the signed-in user's authorization. */
    override fun inject(activity: InvoicesActivity) {
        activity.credentialsExchange = app.credentialsExchange()
        activity.commonUtils = app.deliveryTracker()
    }
}

interface WalletTopUpFragments : FragmentScopeBase, TopUpFragmentInjector {

    override fun injectTopUpFragment(topUpFragment: TopUpFragment) {
        // An empty Optional typed as Any, so the fragment gets no source value.
        topUpFragment.optionalSource = Optional.empty<Any>()
        topUpFragment.trackingHelper = app.deliveryTracker()
        topUpFragment.trackingHelperParameters = app.trackingHelperParameters()
    }
}

interface WalletAndInvoicesViewModels : ViewModelScopeBase {
    fun viewModelsWalletAndInvoices(): ViewModelCreators = mapOf(
        WalletViewModel::class.java to { WalletViewModel(GetWalletDataUseCase(app.monetizationApi())) },
        PaymentsHistoryViewModel::class.java to { PaymentsHistoryViewModel(app.monetizationApi()) },
        InvoicesViewModel::class.java to { InvoicesViewModel(app.monetizationApi(), app.userSession()) },
        TopUpViewModel::class.java to {
            // The delivery type is chosen from the app's country by AppModule.deliveryType and
            // passed to the view model alongside the top-up use case.
            TopUpViewModel(savedStateHandle, GetTopUpsUseCase(app.monetizationApi()), AppModule.deliveryType(app.country()))
        },
    )
}
