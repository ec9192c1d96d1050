package com.norravia.useraccounts.profile.settings.darkmode;

import androidx.appcompat.app.AppCompatDelegate;

public abstract class DarkModeUtils {
    // false for night mode "no" (1), true for night mode "yes" (2), null for any other default mode.
    public static final Boolean getNightModeFlag() {
        // The result is a boxed Boolean, so callers must check for null before unboxing.
        // Follow-system and the other modes give null.
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        if (nightMode == 1) {
            return Boolean.FALSE;
        } else if (nightMode == 2) {
            return Boolean.TRUE;
        }
        return null;
    }
}
