/*
 * Writes injected values straight into TransactionDetailsActivity fields, one static setter per
 * field: a Tracker2 into tracker and a UserNameProvider into userNameProvider.
 */
package pl.velvolin.features.lanvomex.ui.transaction.details;

import com.norravia.common.util.Tracker2;

import app.session.UserNameProvider;

public abstract class TransactionDetailsFieldInjector {
    public static void setCommonHelper(TransactionDetailsActivity injectedInstance, Tracker2 value) {
        injectedInstance.tracker = value;
    }

    public static void setFeatureHelper(TransactionDetailsActivity injectedInstance, UserNameProvider value) {
        injectedInstance.userNameProvider = value;
    }
}
