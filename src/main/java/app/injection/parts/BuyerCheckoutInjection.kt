/*
 * Supplies the buyer checkout. Three AppComponent accessors build the card-payment API, the
 * payment use case that wraps it and the contact-details use case, and the fragment and view-model
 * interfaces below consume them. The payment use case is handed to PurchaseDetailsViewModel,
 * CardPaymentViewModel and CodViewModel through the same uaPayUseCase() accessor. The picker
 * fragments receive only a tracker; the rest of the work sits in view models that read their
 * arguments from savedStateHandle and reach the lanvoMex API directly or through use cases built
 * per view model.
 */
package app.injection.parts

import app.injection.AppComponent
import lanvomex.api.UaPayApi
import pl.velvolin.features.lanvomex.domain.usecase.ContactDetailsUseCase
import pl.velvolin.features.lanvomex.domain.usecase.UaPayPaymentService
import pl.velvolin.features.lanvomex.domain.usecase.UaPayUseCase
import pl.velvolin.features.lanvomex.domain.usecase.ShowPromoBannerUseCase
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CityPickerFragment
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CityPickerFragmentInjector
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CityPickerFragmentInjection
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CityPickerViewModel
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.PostOfficePickerFragment
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CourierDetailsFragment
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CourierDetailsFragmentInjector
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CourierDetailsFragmentInjection
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.PostOfficePickerFragmentInjector
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.PostOfficePickerFragmentInjection
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.PostOfficePickerViewModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.CardPaymentViewModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.CodViewModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsViewModel
import pl.velvolin.features.lanvomex.ui.buyer.payment.details.UpdateTransactionDonationUseCase
import pl.velvolin.features.lanvomex.ui.buyer.payment.details.UpdateTransactionPaymentMethodUseCase
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsFragment
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsFragmentInjector
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsViewModel

/*
 * The delivery checkout as buyer: the buyer's contact details and transaction, and
 * the card-payment service's steps, for the checkout's view models.
 */

/**
 * The card-payment service (UaPay), on the stand-in server's uapay/ path (its real host is a
 * billing service, not had here); one scheme version.
 */
fun AppComponent.uaPayApi(): UaPayApi = single("UaPayApi") {
    // newBuilder copies the navigation Retrofit, keeping its client and converters, and changes
    // only the base URL; the plain string concatenation assumes baseHost() already ends in a
    // slash, and Retrofit itself rejects a base URL that does not end in one.
    navRetrofit().newBuilder().baseUrl(baseHost() + "uapay/").build().create(UaPayApi::class.java)
}

/** The payment service's session key is part of its configuration, which the code doesn't give: a stand-in key. */
private const val UA_PAY_PUBLIC_KEY = "standin-public-key"

fun AppComponent.uaPayUseCase(): UaPayUseCase = single("UaPayUseCase") {
    // The API map has one entry, under key 1, so the service is offered exactly one scheme version
    // together with the locale, application and public key.
    UaPayPaymentService(mapOf(1 to uaPayApi()), locale(), application, UA_PAY_PUBLIC_KEY)
}

fun AppComponent.contactDetailsUseCase(): ContactDetailsUseCase = single("ContactDetailsUseCase") {
    // Registered under its own single key like the two accessors above, whereas the transaction
    // use cases in PaymentDetailsViewModel are constructed anew each time that view model is
    // built.
    ContactDetailsUseCase(lanvoMexApi())
}

/** The first step's fragment takes nothing (its view model is the activity's); the city picker its tracker. */
interface BuyerCheckoutFragments : FragmentScopeBase, PurchaseDetailsFragmentInjector, CityPickerFragmentInjector,
    PostOfficePickerFragmentInjector, CourierDetailsFragmentInjector {
    /**
     * Expression body Unit satisfies the interface without assigning anything, so any new field on
     * PurchaseDetailsFragment would stay unset by this method.
     */
    override fun injectFragment(fragment: PurchaseDetailsFragment) = Unit

    /**
     * The three picker fragments each get app.tracker2() through their own generated injection
     * helper; which inject overload runs is chosen by the fragment's static type.
     */
    override fun inject(cityPickerFragment: CityPickerFragment) = CityPickerFragmentInjection.injectTracker(cityPickerFragment, app.tracker2())

    override fun inject(postOfficePickerFragment: PostOfficePickerFragment) = PostOfficePickerFragmentInjection.injectTracker(postOfficePickerFragment, app.tracker2())

    override fun inject(courierDetailsFragment: CourierDetailsFragment) = CourierDetailsFragmentInjection.injectTracker(courierDetailsFragment, app.tracker2())
}

interface BuyerCheckoutViewModels : ViewModelScopeBase {
    fun viewModelsBuyerCheckout(): ViewModelCreators = mapOf(
        PurchaseDetailsViewModel::class.java to {
            // The first step's view model combines the user name provider, contact details, the
            // payment use case, the currency parameter state and the application in this
            // constructor order.
            PurchaseDetailsViewModel(
                app.userNameProvider(),
                app.contactDetailsUseCase(),
                app.uaPayUseCase(),
                app.appCoroutineDispatchers(),
                app.tracker2(),
                app.currencyParameterState(),
                savedStateHandle,
                app.application,
            )
        },
        PaymentDetailsViewModel::class.java to {
            // The three transaction use cases are created per view model on the same lanvoMex API,
            // and the experiment helper is the only dependency not built on that API.
            PaymentDetailsViewModel(
                app.appCoroutineDispatchers(),
                UpdateTransactionPaymentMethodUseCase(app.lanvoMexApi()),
                UpdateTransactionDonationUseCase(app.lanvoMexApi()),
                ShowPromoBannerUseCase(app.lanvoMexApi()),
                savedStateHandle,
                app.experimentHelper(),
            )
        },
        CardPaymentViewModel::class.java to { CardPaymentViewModel(app.uaPayUseCase(), app.appCoroutineDispatchers()) },
        CodViewModel::class.java to { CodViewModel(app.uaPayUseCase(), app.appCoroutineDispatchers()) },
        CityPickerViewModel::class.java to { CityPickerViewModel(app.lanvoMexApi(), app.locale(), savedStateHandle) },
        PostOfficePickerViewModel::class.java to { PostOfficePickerViewModel(app.lanvoMexApi(), app.application, savedStateHandle) },
    )
}
