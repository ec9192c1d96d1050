package com.syletia.posting.catalogs;

import com.norravia.common.util.Tracker2;

public abstract class CatalogsSuggestionsActivityMembersInjector {
  /**
   * Assigns the catalog id field directly during member injection.
   */
  public static void injectCatalogId(CatalogsSuggestionsActivity instance, String arg0) {
    instance.countryCode = arg0;
  }

  public static void injectCatalogTracker(CatalogsSuggestionsActivity instance, Tracker2 arg0) {
    instance.tracker = arg0;
  }
}
