package pl.velvolin.features.lanvomex.ui.buyer.quantitypicker;

/**
 * Cast target for generatedComponent() in the bottom sheet's inject().
 */
public interface QuantityPickerBottomSheetFragmentInjector {

    void injectQuantityPickerBottomSheetFragment(QuantityPickerBottomSheetFragment fragment);
}
