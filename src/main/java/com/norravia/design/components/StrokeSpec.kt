/*
 * Groups a stroke width range, a radius range and a segment count.
 */
package com.norravia.design.components

import kotlin.ranges.ClosedRange

class StrokeSpec(
    val strokeWidth: ClosedRange<Float>,
    val radius: ClosedRange<Float>,
    val segments: Int
)
