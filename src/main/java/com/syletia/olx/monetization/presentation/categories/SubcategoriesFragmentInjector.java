package com.syletia.olx.monetization.presentation.categories;

/**
 * Implemented by the object generatedComponent() returns for BaseSubcategoriesFragment.
 */
public interface SubcategoriesFragmentInjector {
  void injectSubcategoriesFragment(SubcategoriesFragment subcategoriesFragment);
}
