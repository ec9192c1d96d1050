package com.norravia.listing.shops;

import core.util.ExperimentHelper;

public abstract class BusinessUserAdsActivityMembersInjector {
  /**
   * Assigns the experiment helper straight to the field, without checks.
   */
  public static void injectExperimentHelper(BusinessUserAdsActivity instance, ExperimentHelper experimentHelper) {
    instance.trackingService = experimentHelper;
  }
}
