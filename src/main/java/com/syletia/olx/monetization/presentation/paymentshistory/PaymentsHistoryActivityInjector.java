/*
 * PaymentsHistoryActivityBase.inject() casts its component to this contract to inject the
 * activity.
 */
package com.syletia.olx.monetization.presentation.paymentshistory;

public interface PaymentsHistoryActivityInjector {
  void injectActivity(PaymentsHistoryActivity activity);
}
