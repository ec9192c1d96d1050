/*
 * Contract the component implements so BaseDialogFragment can inject the explanation dialog.
 */
package com.syletia.olx.monetization.presentation.sellertakerate;

public interface SellerTakeRateFragmentComponent {
    void injectSellerTakeRateFragment(SellerTakeRateExplanationDialogFragment sellerTakeRateExplanationDialogFragment);
}
