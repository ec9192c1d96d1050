/*
 * Draws one medium-sized left-chevron navigation icon, tinted with the theme's inverse global text
 * color, as a composable that takes no arguments and is called through the object's invoke
 * operator.
 */
package com.norravia.nexus.popover.carousel

import androidx.compose.runtime.Composable
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.icon.NexusIcon
import com.norravia.nexus.icon.NexusIconParameters
import com.norravia.nexus.icon.NexusIconSizes
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.ChevronLeft

internal object NexusPopoverCarouselLambda1 {
    @Composable
    operator fun invoke() {
        // Tint and size come from NexusTheme and NexusIconSizes, so the icon follows the active
        // theme instead of fixed values.
        NexusIcon(
            nexusIconParameters = NexusIconParameters(
                imageVector = NexusIcons.Navigation.ChevronLeft,
                tint = NexusTheme.colors.textColors.textGlobalInverse,
                size = NexusIconSizes.square.medium
            )
        )
    }
}
