/*
 * Holds a pair of paths, a step count and an inset that defaults to zero.
 */
package com.norravia.design.components

import androidx.compose.ui.graphics.Path

internal class PathStyle(
    val paths: Pair<Path, Path>,
    val steps: Int,
    val inset: Float = 0f,
)
