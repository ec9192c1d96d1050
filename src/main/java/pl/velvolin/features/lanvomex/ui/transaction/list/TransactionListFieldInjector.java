/*
 * Assigns injected values directly to TransactionListFragment fields, one static setter per field;
 * setParameters fills parametersController and setCommonHelper fills tracker.
 */
package pl.velvolin.features.lanvomex.ui.transaction.list;

import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.util.Tracker;

public abstract class TransactionListFieldInjector {
    public static void setParameters(TransactionListFragment injectedInstance, CurrencyParameterState value) {
        injectedInstance.parametersController = value;
    }

    public static void setCommonHelper(TransactionListFragment injectedInstance, Tracker value) {
        injectedInstance.tracker = value;
    }
}
