package com.syletia.olx.monetization.presentation.categories;

/**
 * Implemented by the object C() returns for BasePaidCategoriesActivity.
 */
public interface PaidCategoriesActivityInjector {
  void injectPaidCategoriesActivity(PaidCategoriesActivity paidCategoriesActivity);
}
