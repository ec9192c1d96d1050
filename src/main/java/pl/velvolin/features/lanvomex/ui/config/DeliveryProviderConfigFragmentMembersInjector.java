/*
 * Static helper that assigns the supplied Tracker2 to the fragment's tracker field.
 */
package pl.velvolin.features.lanvomex.ui.config;

import com.norravia.common.util.Tracker2;

public abstract class DeliveryProviderConfigFragmentMembersInjector {
  public static void injectTracker(DeliveryProviderConfigFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
