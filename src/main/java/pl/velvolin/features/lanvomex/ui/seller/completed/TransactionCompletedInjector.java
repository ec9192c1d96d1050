package pl.velvolin.features.lanvomex.ui.seller.completed;

/**
 * The object returned by generatedComponent() is cast to this type in injectActivity.
 */
public interface TransactionCompletedInjector {
    void injectTransactionCompletedActivity(TransactionCompletedActivity transactionCompletedActivity);
}
