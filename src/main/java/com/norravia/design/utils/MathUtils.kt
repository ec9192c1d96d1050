/*
 * Linear interpolation helpers: a scalar lerp, a variant over a float range, and a path morph that
 * interpolates two vector paths command by command. interpolatePath uses lerp for every
 * coordinate, so both paths must have the same sequence of commands.
 */
package com.norravia.design.utils

import androidx.compose.ui.graphics.vector.PathNode
import kotlin.ranges.ClosedRange

/**
 * The fraction is not clamped, so values outside 0..1 extrapolate; for example, lerp(10, 20, 0.25)
 * = 10 + 0.25 * 10 = 12.5.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float =
    (start + fraction * (stop - start))

fun ClosedRange<Float>.lerpRange(fraction: Float) =
    lerp(start, endInclusive, fraction)

fun interpolatePath(fromPathNodes: List<PathNode>, toPathNodes: List<PathNode>, fraction: Float): List<PathNode> {
    val result = mutableListOf<PathNode>()
    // Nodes are paired by index, so a shorter toPathNodes list throws IndexOutOfBoundsException.
    // Pairs whose types differ, or whose type is not one of the four handled here, are dropped
    // from the result.
    fromPathNodes.forEachIndexed { index, it ->
        val toNode = toPathNodes[index]
        when {
            it is PathNode.MoveTo && toNode is PathNode.MoveTo -> {
                result.add(
                    PathNode.MoveTo(
                        lerp(it.x, toNode.x, fraction),
                        lerp(it.y, toNode.y, fraction)
                    )
                )
            }

            it is PathNode.CurveTo && toNode is PathNode.CurveTo -> {
                result.add(
                    PathNode.CurveTo(
                        lerp(it.x1, toNode.x1, fraction),
                        lerp(it.y1, toNode.y1, fraction),
                        lerp(it.x2, toNode.x2, fraction),
                        lerp(it.y2, toNode.y2, fraction),
                        lerp(it.x3, toNode.x3, fraction),
                        lerp(it.y3, toNode.y3, fraction)
                    )
                )
            }

            it is PathNode.LineTo && toNode is PathNode.LineTo -> {
                result.add(
                    PathNode.LineTo(
                        lerp(it.x, toNode.x, fraction),
                        lerp(it.y, toNode.y, fraction)
                    )
                )
            }

            it is PathNode.Close && toNode is PathNode.Close -> {
                result.add(PathNode.Close)
            }
        }
    }
    return result
}
