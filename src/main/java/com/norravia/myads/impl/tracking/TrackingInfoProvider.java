package com.norravia.myads.impl.tracking;

/**
 * Supplies page, category, source and location names as strings for tracking.
 */
public interface TrackingInfoProvider {
   String getPageName();

   String getCategoryName();

   String getSource();

   String getLocation();
}
