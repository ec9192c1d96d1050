package app.injection.parts

import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateActivity
import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateActivityInjector
import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateFragment
import pl.velvolin.features.lanvomex.ui.acceptancerate.AcceptanceRateFragmentInjector
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CityPickerFragment
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CityPickerFragmentInjector
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CourierDetailsFragment
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.CourierDetailsFragmentInjector
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.PostOfficePickerFragment
import pl.velvolin.features.lanvomex.ui.buyer.contactdetails.PostOfficePickerFragmentInjector
import pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments.PayInInstallmentsActivity
import pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments.PayInInstallmentsInjector
import pl.velvolin.features.lanvomex.ui.buyer.payment.secure.LookUpSecureActivity
import pl.velvolin.features.lanvomex.ui.buyer.payment.secure.LookUpSecureInjector
import pl.velvolin.features.lanvomex.ui.buyer.payment.secure.ThreeDSSecureActivity
import pl.velvolin.features.lanvomex.ui.buyer.payment.secure.ThreeDSSecureInjector
import pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted.PurchaseCompletedActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted.PurchaseCompletedInjector
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsActivityInjector
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsFragment
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsFragmentInjector
import pl.velvolin.features.lanvomex.ui.buyer.quantitypicker.QuantityPickerBottomSheetFragment
import pl.velvolin.features.lanvomex.ui.buyer.quantitypicker.QuantityPickerBottomSheetFragmentInjector
import pl.velvolin.features.lanvomex.ui.config.DeliveryConfigActivity
import pl.velvolin.features.lanvomex.ui.config.DeliveryConfigActivityInjector
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsInjector
import pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction.PendingTransactionActivity
import pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction.PendingTransactionInjector

/*
 * What part 13 injects for the start set's delivery screens. These compile only together with the
 * whole start set, so they stand apart from Part13.kt: when the start set is listed, Part13Screens
 * extends Part13StartScreens and Part13Fragments extends Part13StartFragments. The shared
 * providers (tracker, tracker2, userSession, currencyParameterState, userAgentProvider) are other parts'.
 */

interface Part13StartScreens :
    ScreenScope,
    AcceptanceRateActivityInjector,
    DeliveryConfigActivityInjector,
    PayInInstallmentsInjector,
    LookUpSecureInjector,
    ThreeDSSecureInjector,
    PurchaseCompletedInjector,
    PurchaseDetailsActivityInjector,
    TransactionDetailsInjector,
    PendingTransactionInjector {

    override fun inject(acceptanceRateActivity: AcceptanceRateActivity) = Unit

    override fun injectDeliveryConfigActivity(deliveryConfigActivity: DeliveryConfigActivity) = Unit

    override fun injectPayInInstallments(activity: PayInInstallmentsActivity) {
        activity.tracker = app.tracker2()
        activity.parametersController = app.currencyParameterState()
        activity.userSession = app.userSession()
    }

    override fun injectLookUpSecure(activity: LookUpSecureActivity) {
        activity.tracker = app.tracker2()
    }

    override fun injectThreeDSSecure(activity: ThreeDSSecureActivity) {
        activity.userAgentProvider = app.userAgentProvider()
        activity.tracker = app.tracker2()
    }

    override fun injectPurchaseCompleted(activity: PurchaseCompletedActivity) {
        activity.tracker = app.tracker2()
    }

    override fun injectActivity(activity: PurchaseDetailsActivity) {
        activity.userSession = app.userSession()
        activity.commonHelper = app.tracker2()
    }

    override fun injectTransactionDetailsActivity(activity: TransactionDetailsActivity) = Unit

    override fun injectPendingTransactionActivity(activity: PendingTransactionActivity) {
        activity.parametersController = app.currencyParameterState()
        activity.tracker = app.tracker2()
    }
}

interface Part13StartFragments :
    FragmentScopeBase,
    AcceptanceRateFragmentInjector,
    CityPickerFragmentInjector,
    CourierDetailsFragmentInjector,
    PostOfficePickerFragmentInjector,
    PurchaseDetailsFragmentInjector,
    QuantityPickerBottomSheetFragmentInjector {

    override fun inject(acceptanceRateFragment: AcceptanceRateFragment) {
        acceptanceRateFragment.tracker = app.tracker()
    }

    override fun inject(cityPickerFragment: CityPickerFragment) = Unit

    override fun inject(courierDetailsFragment: CourierDetailsFragment) {
        courierDetailsFragment.tracker = app.tracker2()
    }

    override fun inject(postOfficePickerFragment: PostOfficePickerFragment) = Unit

    override fun injectFragment(fragment: PurchaseDetailsFragment) = Unit

    override fun injectQuantityPickerBottomSheetFragment(fragment: QuantityPickerBottomSheetFragment) {
        fragment.tracker = app.tracker2()
        fragment.parametersController = app.currencyParameterState()
    }
}
