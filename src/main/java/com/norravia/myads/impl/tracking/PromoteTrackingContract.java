/*
 * Extends TrackingInfoProvider with event and page-view tracking calls that each take a
 * TrackingScope.
 */
package com.norravia.myads.impl.tracking;

import tracking.TrackingScope;

public interface PromoteTrackingContract extends TrackingInfoProvider {
   void trackEvent(TrackingScope scope);

   void trackPageView(TrackingScope scope);
}
