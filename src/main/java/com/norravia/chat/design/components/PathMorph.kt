/*
 * Interpolates between two vector paths node by node. lerp blends two floats, and lerpRange blends
 * between the two ends of a range. lerpPathNodes pairs the nodes at equal indices and blends the
 * coordinates of matching MoveTo, LineTo and CurveTo nodes into a new list.
 */
package com.norravia.chat.design.components

import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathNode.Close
import androidx.compose.ui.graphics.vector.PathNode.CurveTo
import androidx.compose.ui.graphics.vector.PathNode.LineTo
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import kotlin.ranges.ClosedRange

internal fun lerpRange(range: ClosedRange<Float>, fraction: Float) = lerp(range.start, range.endInclusive, fraction)

/**
 * A fraction of 0 gives start and 1 gives stop, and values outside 0..1 extrapolate; for example,
 * lerp(10f, 20f, 0.25f) = 12.5.
 */
internal fun lerp(start: Float, stop: Float, fraction: Float) = (start + fraction * (stop - start))

// Pairs of nodes with different types are left out of the result.
internal fun lerpPathNodes(
    fromPathNodes: List<PathNode>, toPathNodes: List<PathNode>, fraction: Float
): List<PathNode> {
    val morphPathNodes: MutableList<PathNode> = ArrayList()
    // The loop walks the source list, so toPathNodes needs at least as many nodes or indexing
    // throws. Any extra target nodes are ignored.
    fromPathNodes.forEachIndexed { index, pathNode ->
        val nextNode = toPathNodes[index]
        val morphPathNode: PathNode? = when {
            pathNode is MoveTo && nextNode is MoveTo -> MoveTo(
                lerp(pathNode.x, nextNode.x, fraction), lerp(pathNode.y, nextNode.y, fraction)
            )

            pathNode is CurveTo && nextNode is CurveTo -> CurveTo(
                x1 = lerp(pathNode.x1, nextNode.x1, fraction),
                y1 = lerp(pathNode.y1, nextNode.y1, fraction),
                x2 = lerp(pathNode.x2, nextNode.x2, fraction),
                y2 = lerp(pathNode.y2, nextNode.y2, fraction),
                x3 = lerp(pathNode.x3, nextNode.x3, fraction),
                y3 = lerp(pathNode.y3, nextNode.y3, fraction)
            )

            pathNode is LineTo && nextNode is LineTo -> LineTo(
                lerp(pathNode.x, nextNode.x, fraction), lerp(pathNode.y, nextNode.y, fraction)
            )

            // Close carries no coordinates, so the singleton is reused.
            pathNode is Close && nextNode is Close -> Close
            else -> null
        }
        if (morphPathNode != null) morphPathNodes.add(morphPathNode)
    }
    return morphPathNodes
}
