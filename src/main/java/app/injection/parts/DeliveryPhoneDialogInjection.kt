/*
 * Gives the change-delivery-phone dialog its tracker from the application component through the
 * dialog injector.
 */
package app.injection.parts

import basedialogs.BaseDialogFragment
import pl.velvolin.fragments.dialogs.verification.ChangeDeliveryPhoneDialog

/* The phone verification's verified step. */
interface DeliveryPhoneDialogFragments : FragmentScopeBase, BaseDialogFragment.Injector {
    override fun injectChangeDeliveryPhoneDialog(dialog: ChangeDeliveryPhoneDialog) {
        // Assigned on every call, so injecting again replaces the tracker.
        dialog.tracker = app.tracker2()
    }
}
