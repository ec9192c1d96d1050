/*
 * Static setter that assigns the injected Tracker2 straight to an EditProfileActivity's tracker
 * field.
 */
package com.norravia.useraccounts.profile.edit;

import com.norravia.common.util.Tracker2;

public abstract class EditProfileInjections {
    public static void injectTracker(EditProfileActivity editProfileActivity, Tracker2 tracker) {
        editProfileActivity.tracker = tracker;
    }
}
