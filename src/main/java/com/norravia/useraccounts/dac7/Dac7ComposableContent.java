/*
 * Declares a Compose content callback that takes a modifier, the composer and a change bitmask.
 */
package com.norravia.useraccounts.dac7;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public interface Dac7ComposableContent {
    void Content(Modifier modifier, Composer composer, int changed);
}
