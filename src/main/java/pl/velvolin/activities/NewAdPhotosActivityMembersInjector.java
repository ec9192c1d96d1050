/*
 * Static setters for NewAdPhotosActivity: one stores a boolean in hasChanges, the other stores a
 * Tracker2 in tracker.
 */
package pl.velvolin.activities;

import com.norravia.common.util.Tracker2;

public abstract class NewAdPhotosActivityMembersInjector {
  public static void injectHasChanges(NewAdPhotosActivity instance,
      boolean hasChanges) {
    instance.hasChanges = hasChanges;
  }

  public static void injectTracker(NewAdPhotosActivity instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
