package com.norravia.buyoptions;

/**
 * BaseActivity casts C() to this type, so that object must implement it.
 */
public interface BuyOptionsInjector {
  /**
   * Injects BuyOptionsActivity
   */
  void injectBuyOptionsActivity(BuyOptionsActivity buyOptionsActivity);
}
