/*
 * Two lookups, disabledColor and enabledColor, each taking the enabled and checked flags and
 * returning b3_2.
 */
package com.norravia.design.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;

public interface ToggleColors {
    b3_2 disabledColor(boolean enabled, boolean checked, Composer composer, int changed);

    b3_2 enabledColor(boolean enabled, boolean checked, Composer composer, int changed);
}
