package pl.velvolin.features.lanvomex.ui.transaction.list;

/**
 * injectFragment casts the object returned by C() to this type.
 */
public interface TransactionListFragmentInjector {
    void injectTransactionListFragment(TransactionListFragment transactionListFragment);
}
