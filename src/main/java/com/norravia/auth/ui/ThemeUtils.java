/*
 * Reports whether a context's current configuration is in night mode; isDarkTheme only delegates
 * to isNightModeEnabled.
 */
package com.norravia.auth.ui;

import android.content.Context;
import android.content.res.Configuration;

public abstract class ThemeUtils {
    public static final boolean isDarkTheme(Context $this$isDarkTheme) {

        return isNightModeEnabled($this$isDarkTheme);
    }

    public static final boolean isNightModeEnabled(Context $this$isNightModeEnabled) {

        // Masking uiMode down to its night bits keeps other uiMode flags from affecting the
        // comparison.
        return ($this$isNightModeEnabled.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
