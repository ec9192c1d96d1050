/*
 * Declares a Compose content callback that takes only the composer and a change bitmask.
 */
package com.norravia.useraccounts.dac7;

import androidx.compose.runtime.Composer;

public interface Dac7ScreenContent {
    void Content(Composer composer, int changed);
}
