package pl.velvolin.features.lanvomex.ui.buyer.quantitypicker;

/**
 * Cast target for C() in the bottom sheet's inject().
 */
public interface QuantityPickerBottomSheetFragmentInjector {

    void injectQuantityPickerBottomSheetFragment(QuantityPickerBottomSheetFragment fragment);
}
