package pl.velvolin.features.lanvomex.ui.transaction.details;

/**
 * injectActivity casts the object returned by generatedComponent() to this type.
 */
public interface TransactionDetailsInjector {
    void injectTransactionDetailsActivity(TransactionDetailsActivity transactionDetailsActivity);
}
