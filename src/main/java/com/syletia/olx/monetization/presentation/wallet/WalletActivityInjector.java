/*
 * Injection contract that HiltWalletActivity casts its generated component to inside
 * injectMembers.
 */
package com.syletia.olx.monetization.presentation.wallet;

public interface WalletActivityInjector {
  void injectWalletActivity(WalletActivity activity);
}
