package pl.velvolin.features.lanvomex.ui.transaction.list;

/**
 * injectActivity casts the object returned by generatedComponent() to this type.
 */
public interface TransactionListActivityInjector {
    void injectTransactionListActivity(TransactionListActivity transactionListActivity);
}
