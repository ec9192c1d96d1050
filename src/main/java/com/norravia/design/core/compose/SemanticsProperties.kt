/*
 * Declares semantics keys so a node can carry a drawable resource id, a tint stored as a Long, and
 * an image URL string.
 */
package com.norravia.design.core.compose

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val DrawableKey = SemanticsPropertyKey<Int>("DrawableKey")
var SemanticsPropertyReceiver.drawableId by DrawableKey
/**
 * Holds a Long, not a Color, so callers convert the colour before storing it.
 */
val TintColorKey = SemanticsPropertyKey<Long>("TintColor")
var SemanticsPropertyReceiver.tintColor by TintColorKey

val ImageUrlKey = SemanticsPropertyKey<String>("ImageUrl")
var SemanticsPropertyReceiver.imageUrl by ImageUrlKey
