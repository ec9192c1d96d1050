/*
 * Injects the seller's transaction screens and the reject dialog. The accept activity gets nothing
 * from this component. The completed activity gets tracker2 through the static helper
 * TransactionCompletedFieldInjector. The dialog's tracker field is set directly, with the same
 * tracker2 accessor.
 */
package app.injection.parts

import pl.velvolin.features.lanvomex.ui.dialog.transaction.RejectTransactionDialog
import pl.velvolin.features.lanvomex.ui.dialog.transaction.RejectTransactionDialogInjector
import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptActivity
import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptActivityInjector
import pl.velvolin.features.lanvomex.ui.seller.completed.TransactionCompletedActivity
import pl.velvolin.features.lanvomex.ui.seller.completed.TransactionCompletedFieldInjector
import pl.velvolin.features.lanvomex.ui.seller.completed.TransactionCompletedInjector

/*
 * What is injected for the seller's accept and completed screens and the reject dialog. Their
 * bindings hold OlxIndefiniteProgressBar; DeliveryScreens extends SellerAcceptanceScreens
 * and DeliveryFragments extends SellerAcceptanceFragments.
 */

interface SellerAcceptanceScreens :
    ScreenScope,
    TransactionAcceptActivityInjector,
    TransactionCompletedInjector {

    /**
     * This is an intentional no-op. The accept activity receives no fields here, but the injector
     * interface still requires the method.
     */
    override fun injectTransactionAcceptActivity(transactionAcceptActivity: TransactionAcceptActivity) = Unit

    override fun injectTransactionCompletedActivity(transactionCompletedActivity: TransactionCompletedActivity) {
        // The field is assigned through the helper's static setter rather than through a property
        // on the activity.
        TransactionCompletedFieldInjector.setCommonHelper(transactionCompletedActivity, app.tracker2())
    }
}

interface SellerAcceptanceFragments : FragmentScopeBase, RejectTransactionDialogInjector {

    override fun injectRejectTransactionDialog(fragment: RejectTransactionDialog) {
        fragment.tracker = app.tracker2()
    }
}
