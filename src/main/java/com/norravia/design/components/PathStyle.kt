/*
 * Holds the two path frames to interpolate between, a duration, and a rotation end angle.
 */
package com.norravia.design.components

import androidx.compose.ui.graphics.vector.PathNode

internal data class PathStyle(
    val paths: Pair<List<PathNode>, List<PathNode>>,
    val steps: Int,
    val inset: Float = 0f
)
