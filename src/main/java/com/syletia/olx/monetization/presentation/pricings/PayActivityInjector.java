/*
 * PayActivityBase.inject() casts its component to this contract to inject the activity.
 */
package com.syletia.olx.monetization.presentation.pricings;

public interface PayActivityInjector {
  void injectActivity(PayActivity activity);
}
