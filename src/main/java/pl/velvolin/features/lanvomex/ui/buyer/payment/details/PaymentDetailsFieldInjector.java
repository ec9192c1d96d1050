/*
 * Assigns a currency parameter state and a tracker straight into a PaymentDetailsActivity's
 * fields, one static method per field, with no checks on the values.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.util.Tracker2;

public abstract class PaymentDetailsFieldInjector {

    public static void injectParametersController(PaymentDetailsActivity instance, CurrencyParameterState parametersController) {
        instance.parametersController = parametersController;
    }

    public static void injectTracker(PaymentDetailsActivity instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }
}
