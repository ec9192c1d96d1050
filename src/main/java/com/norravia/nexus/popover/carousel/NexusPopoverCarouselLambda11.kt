/*
 * Wraps a shared composable content lambda in a full-width material3 Surface with the theme's
 * 24-unit spacing applied through its modifier, exposed as a no-argument composable through
 * invoke.
 */
package com.norravia.nexus.popover.carousel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme

internal object NexusPopoverCarouselLambda11 {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(NexusTheme.units.themeSpacingsUnits.space24.valueType.dp),
            content = ComposableSingletonsNexusPopoverCarouselKt.lambda_6
        )
    }
}
