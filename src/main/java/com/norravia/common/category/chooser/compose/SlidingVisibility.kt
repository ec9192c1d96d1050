/*
 * Wraps AnimatedVisibility so content fills the available space and slides in and out horizontally
 * by its full width, with fromLeft choosing the direction.
 */
package com.norravia.common.category.chooser.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SlidingVisibility(
    visible: Boolean,
    fromLeft: Boolean = false,
    label: String = "SlidingVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {

    // The enter and exit offsets have opposite signs, so content leaves through the side opposite
    // to where new content arrives. For a width of 400 with fromLeft false, it enters from +400
    // and exits to -400.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.fillMaxSize(),
        enter = slideInHorizontally(
            initialOffsetX = { full -> slideInOffset(fromLeft, full) }
        ),
        exit = slideOutHorizontally(
            targetOffsetX = { full -> slideOutOffset(fromLeft, full) }
        ) ,
        label = label,
        content = content
    )
}

// A negative offset places the content beyond the left edge.
private fun slideInOffset(fromLeft: Boolean, full: Int): Int {
    return if (fromLeft) -full else full
}

/**
 * This mirrors slideInOffset, so content that entered from the left leaves to the right.
 */
private fun slideOutOffset(fromLeft: Boolean, full: Int): Int {
    return if (fromLeft) full else -full
}
