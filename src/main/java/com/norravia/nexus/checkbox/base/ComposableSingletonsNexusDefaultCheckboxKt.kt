/*
 * Holds two composable lambdas, each drawing three NexusDefaultCheckbox calls in one Row padded by
 * the theme's space8 spacing; the two lambdas differ only in the arguments passed.
 */
package com.norravia.nexus.checkbox.base

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme

internal object ComposableSingletonsNexusDefaultCheckboxKt {

    internal val lambda1: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space8.valueType.dp),
        ) {
            NexusDefaultCheckbox(true, {})
            // Differs from the call above only by passing enabled = true by name.
            NexusDefaultCheckbox(true, {}, enabled = true)
            NexusDefaultCheckbox(false, {})
        }
    }

    internal val lambda2: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space8.valueType.dp),
        ) {
            // Same three checked values as lambda1, but each call also passes Modifier and false
            // positionally.
            NexusDefaultCheckbox(true, {}, Modifier, false)
            // The extra fifth positional argument, true, is the only difference from the calls
            // beside it.
            NexusDefaultCheckbox(true, {}, Modifier, false, true)
            NexusDefaultCheckbox(false, {}, Modifier, false)
        }
    }
}
