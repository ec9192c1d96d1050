package app.injection.parts

import pl.velvolin.features.lanvomex.ui.buyer.quantitypicker.QuantityPickerBottomSheetFragment
import pl.velvolin.features.lanvomex.ui.buyer.quantitypicker.QuantityPickerBottomSheetFragmentInjector
import pl.velvolin.features.lanvomex.ui.buyer.quantitypicker.QuantityPickerBottomSheetFragmentMembersInjector

/*
 * The delivery quantity picker the ad page's delivery button opens, a Hilt bottom sheet:
 * its base casts the fragment component to QuantityPickerBottomSheetFragmentInjector.
 */

interface DeliveryQuantityPickerFragments : FragmentScopeBase, QuantityPickerBottomSheetFragmentInjector {

    override fun injectQuantityPickerBottomSheetFragment(fragment: QuantityPickerBottomSheetFragment) {
        QuantityPickerBottomSheetFragmentMembersInjector.injectTracker(fragment, app.tracker2())
        QuantityPickerBottomSheetFragmentMembersInjector.injectParametersController(fragment, app.currencyParameterState())
    }
}
