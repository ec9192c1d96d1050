/*
 * Two static setters that write the given currency parameter state and tracker into fields of the
 * bottom sheet fragment, one field per call, without checks.
 */
package pl.velvolin.features.lanvomex.ui.buyer.quantitypicker;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.util.Tracker2;

public abstract class QuantityPickerBottomSheetFragmentMembersInjector {

    public static void injectParametersController(QuantityPickerBottomSheetFragment instance, CurrencyParameterState parametersController) {
        instance.parametersController = parametersController;
    }

    public static void injectTracker(QuantityPickerBottomSheetFragment instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }
}
