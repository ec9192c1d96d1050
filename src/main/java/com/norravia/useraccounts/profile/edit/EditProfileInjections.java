package com.norravia.useraccounts.profile.edit;

import com.norravia.common.util.Tracker2;

public abstract class EditProfileInjections {
    /**
     * Despite the name, this sets the tracker field.
     */
    public static void injectPreferences(EditProfileActivity editProfileActivity, Tracker2 tracker) {
        editProfileActivity.tracker = tracker;
    }
}
