/*
 * Wraps AnimatedVisibility so that full-size content slides in and out horizontally by its full
 * width, with an optional flip of direction.
 */
package location.ui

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
    reverse: Boolean = false,
    label: String = "SlidingVisibility",
    content: @Composable() (AnimatedVisibilityScope.() -> Unit)
) {
    // reverse flips the direction of both slides
    fun slideInOffset(x: Int) = if (reverse) -x else x
    // With a width of 300 and reverse false, content enters from 300 (the right) and leaves to
    // -300 (the left). With reverse true, it enters from -300 and leaves to 300.
    fun slideOutOffset(x: Int) = if (reverse) x else -x

    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.fillMaxSize(),
        enter = slideInHorizontally { slideInOffset(it) },
        exit = slideOutHorizontally { slideOutOffset(it) },
        label = label,
        content = content
    )
}
