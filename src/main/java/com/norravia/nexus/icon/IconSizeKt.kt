/*
 * Builds the two size sets: square icons are 16, 24 and 32 dp, and wide icons are twice as wide at
 * the same heights.
 */
package com.norravia.nexus.icon

import androidx.compose.ui.unit.dp

fun generateSquareIcons() = IconSizeGroup(
    small = IconSize(16.dp, 16.dp),
    medium = IconSize(24.dp, 24.dp),
    large = IconSize(32.dp, 32.dp)
)

fun generateWideIcons() = IconSizeGroup(
    small = IconSize(32.dp, 16.dp),
    medium = IconSize(48.dp, 24.dp),
    large = IconSize(64.dp, 32.dp)
)
