package pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction;

/**
 * injectActivity casts the object returned by generatedComponent() to this type.
 */
public interface PendingTransactionInjector {
    void injectPendingTransactionActivity(PendingTransactionActivity pendingTransactionActivity);
}
