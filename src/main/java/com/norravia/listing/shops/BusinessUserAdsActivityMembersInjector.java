/*
 * Static setter that writes an ExperimentHelper into a BusinessUserAdsActivity's trackingService
 * field, replacing any earlier value.
 */
package com.norravia.listing.shops;

import core.util.ExperimentHelper;

public abstract class BusinessUserAdsActivityMembersInjector {
  public static void injectTrackingService(BusinessUserAdsActivity instance, ExperimentHelper trackingService) {
    instance.trackingService = trackingService;
  }
}
