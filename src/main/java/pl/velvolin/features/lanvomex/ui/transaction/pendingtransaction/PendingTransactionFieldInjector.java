/*
 * Writes injected values straight into PendingTransactionActivity fields, one static setter per
 * field: the CurrencyParameterState into parametersController and the Tracker2 into tracker.
 */
package pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.util.Tracker2;

public abstract class PendingTransactionFieldInjector {
    public static void setParameters(PendingTransactionActivity injectedInstance, CurrencyParameterState value) {
        injectedInstance.parametersController = value;
    }

    public static void setCommonHelper(PendingTransactionActivity injectedInstance, Tracker2 value) {
        injectedInstance.tracker = value;
    }
}
