package pl.velvolin.features.lanvomex.ui.seller.accept.summary;

/**
 * Cast target for generatedComponent() in TransactionSummaryFragmentBase.inject().
 */
public interface TransactionSummaryFragmentInjector {

    void injectTransactionSummaryFragment(TransactionSummaryFragment fragment);
}
