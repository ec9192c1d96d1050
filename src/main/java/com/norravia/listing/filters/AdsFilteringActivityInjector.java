package com.norravia.listing.filters;

/**
 * The activity casts the result of generatedComponent() to this type to inject itself.
 */
public interface AdsFilteringActivityInjector {
  void injectFilteringActivity(AdsFilteringActivity adsFilteringActivity);
}
