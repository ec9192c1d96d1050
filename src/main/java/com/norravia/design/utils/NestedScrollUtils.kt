package com.norravia.design.utils

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalView
import kotlin.math.abs

/*
 * Kotlin form of NestedScrollUtilsKt.java (compiled Compose output, which calls mangled names),
 * line by line after it. The connection it remembers is ViewNestedScrollConnection.
 */

/**
 * Keeps one connection per View across recompositions; a new one is built only when the view
 * argument changes. Without a view, the View from the composition locals is used.
 */
@Composable
fun rememberViewInteropNestedScrollConnection(view: View = LocalView.current): NestedScrollConnection =
    remember(view) { ViewNestedScrollConnection(view) }

/**
 * Bit 1 marks a horizontal component and bit 2 a vertical one; a component counts only when
 * its absolute size is at least half a pixel.
 */
fun computeDirectionFlags(offset: Offset): Int {
    var flags = 0
    if (abs(offset.x) >= 0.5f) {
        flags = flags or 1
    }
    if (abs(offset.y) >= 0.5f) {
        flags = flags or 2
    }
    return flags
}

/**
 * Requires a two-element array; any other length throws IllegalArgumentException.
 */
fun negatedOffset(consumed: IntArray, v: Offset): Offset {
    require(consumed.size == 2)
    val f = consumed[0] * -1.0f
    // Each axis keeps its sign and is bounded in size by the negated array entry. For example,
    // with v.x = 10 and entry -4, the bound is 4, so the result is min(4, 10) = 4.
    val clampedDx = if (v.x >= 0f) f.coerceAtMost(v.x) else f.coerceAtLeast(v.x)
    val f3 = consumed[1] * -1.0f
    return Offset(clampedDx, if (v.y >= 0f) f3.coerceAtMost(v.y) else f3.coerceAtLeast(v.y))
}

/**
 * Returns 0 (a touch) for user input and 1 for any other source.
 */
fun computeScrollSourceFlag(source: NestedScrollSource): Int =
    if (source != NestedScrollSource.UserInput) 1 else 0
