/*
 * Assigns the tracker field of a RatingsHelpActivity directly; injectTracker does no check and no
 * other work.
 */
package com.norravia.velrafen.ui.help;

import com.norravia.velrafen.ui.RatingsTracker;

public abstract class RatingsHelpActivityMembersInjector {

    public static void injectTracker(RatingsHelpActivity activity, RatingsTracker tracker) {
        activity.tracker = tracker;
    }
}
