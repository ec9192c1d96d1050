/*
 * Draws an ImageVector as a Material3 Icon through a remembered vector painter. The IconSize width
 * and height are applied after the caller's modifier. When the tint is null, the icon uses the
 * theme's primary global icon color.
 */
package com.norravia.nexus.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.norravia.nexus.foundations.composetheme.NexusTheme

@Composable
fun NexusIcon(nexusIconParameters: NexusIconParameters) {
    Icon(
        painter = rememberVectorPainter(nexusIconParameters.imageVector),
        contentDescription = nexusIconParameters.contentDescription,
        modifier = nexusIconParameters.modifier.size(nexusIconParameters.size.width, nexusIconParameters.size.height),
        tint = nexusIconParameters.tint
            ?: NexusTheme.colors.iconColors.iconGlobalPrimary
    )
}
