/*
 * Contract for sending bulk-action page views and events, each with a g0_2 scope, a name and a
 * parameter map; events may also carry a settings string. DefaultImpls holds static helpers that
 * fill in omitted arguments according to a bit mask and then call the interface method.
 */
package com.norravia.myads.impl.bulk.actions.tracking;

import java.util.Map;

import kotlin.collections.s_2;

import kotlinx.coroutines.g0_2;

/**
 * Interface which defines tracking used by bulk actions
 */
public interface BulkActionsTracker {
	void onTrackPageView(g0_2 scope, String pageName, Map parameters);

	void onTrackEvent(
			g0_2 scope,
			String actionName,
			Map parameters,
			String settings
	);

	abstract class DefaultImpls {
		// Default-argument helpers: bit 4 of the mask replaces the parameters, bit 8 the settings.
		public static void onTrackEvent$default(BulkActionsTracker bulkActionsTracker, g0_2 coroutine, String actionName, Map map, String settings, int mask, Object marker) {
			// A non-null marker means a super call with default arguments, which these helpers
			// reject by throwing.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onTrackEvent");
			}
			// Example: mask 12 (4 | 8) replaces the map with s_2.k() and sets settings to null;
			// mask 4 keeps the caller's settings.
			if ((mask & 4) != 0) {
				map = s_2.k();
			}
			if ((mask & 8) != 0) {
				settings = null;
			}
			bulkActionsTracker.onTrackEvent(coroutine, actionName, map, settings);
		}

		public static void onTrackPageView$default(BulkActionsTracker bulkActionsTracker, g0_2 coroutine, String pageName, Map map, int mask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onTrackPageView");
			}
			// Only bit 4 is tested here, so other mask bits have no effect.
			if ((mask & 4) != 0) {
				map = s_2.k();
			}
			bulkActionsTracker.onTrackPageView(coroutine, pageName, map);
		}
	}
}
