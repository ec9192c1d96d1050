package com.norravia.useraccounts.profile.email;

import com.norravia.common.util.Tracker2;

public abstract class ChangeMailInjections {
    /**
     * Despite the name, this sets the tracker field.
     */
    public static void injectPreferences(ChangeMailActivity changeMailActivity, Tracker2 tracker) {
        changeMailActivity.tracker = tracker;
    }
}
