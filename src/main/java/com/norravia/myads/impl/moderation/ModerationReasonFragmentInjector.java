/*
 * Static helper that assigns the given Tracker2 to the fragment's tracker field, for use by
 * injection code.
 */
package com.norravia.myads.impl.moderation;

import com.norravia.common.util.Tracker2;

public abstract class ModerationReasonFragmentInjector {
   public static void injectTracker(ModerationReasonBottomSheetFragment fragment, Tracker2 tracker) {
      fragment.tracker = tracker;
   }
}
