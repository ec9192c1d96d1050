/*
 * Static setters that assign a CatalogsSuggestionsActivity's countryCode string and tracker fields
 * directly, one field per call, without validation.
 */
package com.syletia.posting.catalogs;

import com.norravia.common.util.Tracker2;

public abstract class CatalogsSuggestionsActivityMembersInjector {
  /**
   * Assigns the countryCode field directly during member injection.
   */
  public static void injectCountryCode(CatalogsSuggestionsActivity instance, String countryCode) {
    instance.countryCode = countryCode;
  }

  public static void injectTracker(CatalogsSuggestionsActivity instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
