package com.norravia.listing.shops;

/**
 * The activity casts the result of generatedComponent() to this type to inject itself.
 */
public interface BusinessUserAdsActivityInjector {
  void injectBusinessUserAdsActivity(BusinessUserAdsActivity businessUserAdsActivity);
}
