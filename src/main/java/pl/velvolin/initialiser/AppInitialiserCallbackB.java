/*
 * One-argument Kotlin callback that forwards each incoming value to
 * TrackerInitializer.onTrackerEvent for the held initialiser and returns that call's result.
 */
package pl.velvolin.initialiser;

import com.norravia.common.util.AnalyticsTracker;

import tracking.TrackerEvent;

import kotlin.jvm.functions.Function1;

/** Forwards each event to TrackerInitializer.onTrackerEvent. */
public final class AppInitialiserCallbackB implements Function1 {
  public final TrackerInitializer initialiser;

  public AppInitialiserCallbackB(TrackerInitializer initialiser, AnalyticsTracker trackersManager) {
    this.initialiser = initialiser;
  }

  @Override
  public final Object invoke(Object event) {
    // A value that is not a TrackerEvent fails here with ClassCastException, while null passes the
    // cast.
    return TrackerInitializer.onTrackerEvent(initialiser, null, (TrackerEvent) event);
  }
}
