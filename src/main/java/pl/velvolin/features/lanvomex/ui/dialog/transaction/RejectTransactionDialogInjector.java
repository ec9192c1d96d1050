package pl.velvolin.features.lanvomex.ui.dialog.transaction;

/**
 * Cast target for generatedComponent() in RejectTransactionDialogBase.inject().
 */
public interface RejectTransactionDialogInjector {

    void injectRejectTransactionDialog(RejectTransactionDialog fragment);
}
