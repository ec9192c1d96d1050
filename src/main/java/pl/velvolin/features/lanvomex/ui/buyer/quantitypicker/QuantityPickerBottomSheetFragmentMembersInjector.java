package pl.velvolin.features.lanvomex.ui.buyer.quantitypicker;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.util.Tracker2;

/**
 * Static setters that assign dependencies straight to fields of the bottom sheet.
 */
public abstract class QuantityPickerBottomSheetFragmentMembersInjector {

    public static void injectParameters(QuantityPickerBottomSheetFragment instance, CurrencyParameterState parameters) {
        instance.parametersController = parameters;
    }

    public static void injectUtil(QuantityPickerBottomSheetFragment instance, Tracker2 util) {
        instance.tracker = util;
    }
}
