package com.syletia.olx.monetization.presentation.categories;

/**
 * Implemented by the object generatedComponent() returns for BasePaidCategoriesActivity.
 */
public interface PaidCategoriesActivityInjector {
  void injectPaidCategoriesActivity(PaidCategoriesActivity paidCategoriesActivity);
}
