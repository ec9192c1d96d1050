package pl.velvolin.features.lanvomex.ui.dialog.str;

/**
 * Implemented by the component from generatedComponent(); SellerTakeRateInfoDialogFragmentBase casts to this type
 * to inject itself.
 */
public interface SellerTakeRateInfoDialogFragmentInjector {
  void injectSellerTakeRateInfoDialogFragment(SellerTakeRateInfoDialogFragment dialogFragment);
}
