/*
 * One-argument Kotlin callback that hands its argument to b_2.a, then returns what
 * TrackerInitializer.onTrackerPanelReady gives for the held initialiser with null as second
 * argument.
 */
package pl.velvolin.initialiser;

import kotlin.jvm.functions.Function1;

/** Forwards the callback to TrackerInitializer.onTrackerPanelReady. */
public final class AppInitialiserCallbackA implements Function1 {
  public final TrackerInitializer initialiser;

  public AppInitialiserCallbackA(TrackerInitializer initialiser) {
    this.initialiser = initialiser;
  }

  @Override
  public final Object invoke(Object p1) {
    android.support.v4.media.session.b_2.a(p1);
    return TrackerInitializer.onTrackerPanelReady(initialiser, null);
  }
}
