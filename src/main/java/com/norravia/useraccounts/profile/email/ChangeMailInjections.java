/*
 * Static setter that assigns the injected Tracker2 straight to a ChangeMailActivity's tracker
 * field.
 */
package com.norravia.useraccounts.profile.email;

import com.norravia.common.util.Tracker2;

public abstract class ChangeMailInjections {
    public static void injectTracker(ChangeMailActivity changeMailActivity, Tracker2 tracker) {
        changeMailActivity.tracker = tracker;
    }
}
