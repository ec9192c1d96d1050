/*
 * Holds stroke-width and radius float ranges, each of which lerpRange can blend, plus an integer
 * step count.
 */
package com.norravia.chat.design.components

import kotlin.ranges.ClosedRange

class StrokeRadiusSpec(
    val strokeWidth: ClosedRange<Float>,
    val radius: ClosedRange<Float>,
    val steps: Int
)
