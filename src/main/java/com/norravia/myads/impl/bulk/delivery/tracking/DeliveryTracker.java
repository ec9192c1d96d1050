/*
 * Tracks delivery page views and events with a g0_2 scope. DefaultImpls fills in an omitted
 * parameter map before calling onTrackEvent.
 */
package com.norravia.myads.impl.bulk.delivery.tracking;

import java.util.Map;

import kotlin.collections.s_2;

import kotlinx.coroutines.g0_2;

public interface DeliveryTracker {
	void onTrackEvent(g0_2 scope, String actionName, Map parameters);

	void trackPageView(g0_2 scope, String pageName);

	abstract class DefaultImpls {
		// Default-argument helper: bit 4 of the mask replaces the parameters.
		public static void onTrackEvent$default(DeliveryTracker deliveryTracker, g0_2 coroutine, String actionName, Map map, int mask, Object marker) {
			// A non-null marker means a super call with default arguments, which is rejected by
			// throwing.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onTrackEvent");
			}
			// Example: mask 4 replaces the caller's map with s_2.k(); mask 0 keeps it.
			if ((mask & 4) != 0) {
				map = s_2.k();
			}
			deliveryTracker.onTrackEvent(coroutine, actionName, map);
		}
	}
}
