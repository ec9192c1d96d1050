package pl.velvolin.features.lanvomex.ui.seller.accept.contact;

/**
 * Cast target for generatedComponent() in TransactionContactFragmentBase.inject().
 */
public interface TransactionContactFragmentInjector {

    void injectTransactionContactFragment(TransactionContactFragment fragment);
}
