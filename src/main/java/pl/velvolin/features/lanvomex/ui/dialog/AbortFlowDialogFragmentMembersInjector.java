/*
 * Static helper that writes the supplied Tracker2 into the dialog's tracker field.
 */
package pl.velvolin.features.lanvomex.ui.dialog;

import com.norravia.common.util.Tracker2;

public abstract class AbortFlowDialogFragmentMembersInjector {
  public static void injectTracker(AbortFlowDialogFragment instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }
}
