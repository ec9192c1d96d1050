package app.injection.parts

import pl.velvolin.features.lanvomex.ui.dialog.AbortFlowDialogFragment
import pl.velvolin.features.lanvomex.ui.dialog.AbortFlowDialogFragmentInjector
import pl.velvolin.features.lanvomex.ui.dialog.AbortFlowDialogFragmentMembersInjector
import pl.velvolin.features.lanvomex.ui.dialog.str.SellerTakeRateInfoDialogFragment
import pl.velvolin.features.lanvomex.ui.dialog.str.SellerTakeRateInfoDialogFragmentInjector

/*
 * Part 13's unlock sweep (unlock13): injectors of the delivery dialogs brought in by the sweep.
 */

interface Part13Unlock13Fragments : FragmentScopeBase, AbortFlowDialogFragmentInjector, SellerTakeRateInfoDialogFragmentInjector {

    override fun injectAbortFlowDialogFragment(dialogFragment: AbortFlowDialogFragment) {
        AbortFlowDialogFragmentMembersInjector.injectCommonUtil(dialogFragment, app.tracker2())
    }

    override fun injectSellerTakeRateInfoDialogFragment(dialogFragment: SellerTakeRateInfoDialogFragment) = Unit
}
