/*
 * Fills the fields of the five buyer checkout activities from AppComponent. Each inject method
 * assigns one or two properties directly, and every one sets a tracker-typed field from
 * app.tracker2(), so all checkout screens report through the same accessor. Because the
 * assignments are plain writes, the fields hold these values only after the matching inject method
 * has run.
 */
package app.injection.parts

import pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsActivity
import pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsInjector
import pl.velvolin.features.lanvomex.ui.buyer.payment.secure.LookUpSecureActivity
import pl.velvolin.features.lanvomex.ui.buyer.payment.secure.LookUpSecureInjector
import pl.velvolin.features.lanvomex.ui.buyer.payment.secure.ThreeDSSecureActivity
import pl.velvolin.features.lanvomex.ui.buyer.payment.secure.ThreeDSSecureInjector
import pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted.PurchaseCompletedActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted.PurchaseCompletedInjector
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsActivityInjector

/*
 * The buyer's checkout screens: the purchase details, the payment
 * step, its 3-D Secure and SMS look-up confirmations and the completed page.
 */
interface BuyerCheckoutScreens : ScreenScope, PurchaseDetailsActivityInjector, PaymentDetailsInjector,
    LookUpSecureInjector, ThreeDSSecureInjector, PurchaseCompletedInjector {

    override fun injectActivity(activity: PurchaseDetailsActivity) {
        // PurchaseDetailsActivity's tracker field is named commonHelper, but it receives the same
        // app.tracker2() as the other screens.
        activity.userSession = app.userSession()
        activity.commonHelper = app.tracker2()
    }

    override fun injectPaymentDetails(activity: PaymentDetailsActivity) {
        activity.tracker = app.tracker2()
        // The payment step additionally gets the currency parameter state as its
        // parametersController.
        activity.parametersController = app.currencyParameterState()
    }

    override fun injectLookUpSecure(activity: LookUpSecureActivity) {
        activity.tracker = app.tracker2()
    }

    override fun injectThreeDSSecure(activity: ThreeDSSecureActivity) {
        // The 3-D Secure screen is the only one that also receives the user-agent provider.
        activity.userAgentProvider = app.userAgentProvider()
        activity.tracker = app.tracker2()
    }

    override fun injectPurchaseCompleted(activity: PurchaseCompletedActivity) {
        activity.tracker = app.tracker2()
    }
}
