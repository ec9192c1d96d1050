/*
 * Gives the abort-flow dialog the app's tracker through its generated members injector. The seller
 * take-rate info dialog's inject does nothing, so that dialog receives nothing from the component.
 */
package app.injection.parts

import pl.velvolin.features.lanvomex.ui.dialog.AbortFlowDialogFragment
import pl.velvolin.features.lanvomex.ui.dialog.AbortFlowDialogFragmentInjector
import pl.velvolin.features.lanvomex.ui.dialog.AbortFlowDialogFragmentMembersInjector
import pl.velvolin.features.lanvomex.ui.dialog.str.SellerTakeRateInfoDialogFragment
import pl.velvolin.features.lanvomex.ui.dialog.str.SellerTakeRateInfoDialogFragmentInjector

/*
 * Injectors of the delivery dialogs.
 */

interface DeliveryFlowDialogsFragments : FragmentScopeBase, AbortFlowDialogFragmentInjector, SellerTakeRateInfoDialogFragmentInjector {

    override fun injectAbortFlowDialogFragment(dialogFragment: AbortFlowDialogFragment) {
        AbortFlowDialogFragmentMembersInjector.injectTracker(dialogFragment, app.tracker2())
    }

    /**
     * Returning Unit satisfies the interface without setting any field.
     */
    override fun injectSellerTakeRateInfoDialogFragment(dialogFragment: SellerTakeRateInfoDialogFragment) = Unit
}
