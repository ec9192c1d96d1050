package com.norravia.buyoptions;

/**
 * BaseActivity casts generatedComponent() to this type, so that object must implement it.
 */
public interface BuyOptionsInjector {
  /**
   * Injects BuyOptionsActivity
   */
  void injectBuyOptionsActivity(BuyOptionsActivity buyOptionsActivity);
}
