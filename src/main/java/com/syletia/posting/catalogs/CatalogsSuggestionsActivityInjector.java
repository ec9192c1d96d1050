/*
 * Entry point the activity component provides; CatalogsSuggestionsActivityBase casts
 * generatedComponent() to this type to inject itself.
 */
package com.syletia.posting.catalogs;

public interface CatalogsSuggestionsActivityInjector {
  void injectCatalogsSuggestionsActivity(CatalogsSuggestionsActivity catalogsSuggestionsActivity);
}
