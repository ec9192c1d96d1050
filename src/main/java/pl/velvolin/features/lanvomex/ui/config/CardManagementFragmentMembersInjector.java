/*
 * Static helper that stores the supplied Tracker2 in the fragment's tracker field.
 */
package pl.velvolin.features.lanvomex.ui.config;

import com.norravia.common.util.Tracker2;

public abstract class CardManagementFragmentMembersInjector {
  public static void injectTracker(CardManagementFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
