package com.norravia.design.core.compose

import androidx.compose.ui.graphics.Shape

/*
 * The design system's shapes as the listing elements read them (olxShapes.badge: AdBadge clips to it).
 * Written from its caller; the badge takes the theme's small shape (4 dp rounded corners).
 */
val olxShapes: OlxListingShapes
    get() = OlxListingShapes

object OlxListingShapes {
    val badge: Shape
        get() = OlxShapes.shapes.small
}
