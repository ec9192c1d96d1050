/*
 * Inputs for the NexusIcon composable. Only imageVector is required, and the default size is wide
 * medium.
 */
package com.norravia.nexus.icon

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class NexusIconParameters(
    val modifier: Modifier = Modifier,
    val imageVector: ImageVector,
    val contentDescription: String? = null,
    val tint: Color? = null,
    val size: IconSize = NexusIconSizes.wide.medium
)
