package pl.velvolin.features.lanvomex.ui.transaction.list;

/**
 * injectFragment casts the object returned by generatedComponent() to this type.
 */
public interface TransactionListFragmentInjector {
    void injectTransactionListFragment(TransactionListFragment transactionListFragment);
}
