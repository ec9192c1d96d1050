package pl.velvolin.features.lanvomex.ui.seller.accept;

/**
 * What generatedComponent() is cast to in TransactionAcceptActivityBase.injectActivity.
 */
public interface TransactionAcceptActivityInjector {
    void injectTransactionAcceptActivity(TransactionAcceptActivity transactionAcceptActivity);
}
