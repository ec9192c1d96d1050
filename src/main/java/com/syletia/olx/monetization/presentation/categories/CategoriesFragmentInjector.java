package com.syletia.olx.monetization.presentation.categories;

/**
 * Implemented by the object generatedComponent() returns for the categories fragment.
 */
public interface CategoriesFragmentInjector {
  void injectCategoriesFragment(CategoriesFragment categoriesFragment);
}
