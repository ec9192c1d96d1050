package com.syletia.olx.contact;

/**
 * Implemented by the object that ContactBottomSheetBase.generatedComponent() returns, which casts it to this type.
 */
public interface ContactBottomSheetInjector {
  void inject(LoginWallDetailDialogFragment loginWallDetailDialogFragment);
}
