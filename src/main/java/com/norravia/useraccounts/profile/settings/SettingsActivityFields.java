/*
 * Static setters that write a Tracker2 and a UserProfileActivityContract into a SettingsActivity's
 * fields; each is a plain assignment with no null check, so a null argument is stored as is.
 */
package com.norravia.useraccounts.profile.settings;

import com.norravia.common.util.Tracker2;
import com.norravia.useraccounts.profile.user.UserProfileActivityContract;

public abstract class SettingsActivityFields {

    public static void injectTracker(SettingsActivity instance, Tracker2 tracker2) {
        instance.tracker = tracker2;
    }

    public static void injectUserProfileActivityContract(SettingsActivity instance, UserProfileActivityContract userProfileActivityContract) {
        instance.userProfileActivityContract = userProfileActivityContract;
    }
}
