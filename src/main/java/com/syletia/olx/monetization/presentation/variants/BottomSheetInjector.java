/*
 * Injection contract that HiltBottomSheetDialog casts its generated component to.
 */
package com.syletia.olx.monetization.presentation.variants;

public interface BottomSheetInjector {
  void inject(VariantsBottomSheetFragment fragment);
}
