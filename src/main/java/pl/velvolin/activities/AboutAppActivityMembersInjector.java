/*
 * Static setter that stores the given Tracker2 in AboutAppActivity's tracker field.
 */
package pl.velvolin.activities;

import com.norravia.common.util.Tracker2;

public abstract class AboutAppActivityMembersInjector {
  public static void injectTracker(AboutAppActivity instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
