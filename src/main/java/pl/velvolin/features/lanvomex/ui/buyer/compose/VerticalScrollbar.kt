/*
 * Draws a thin rounded scrollbar thumb over the content of a vertically scrollable element,
 * placing it from a ScrollState. The thumb is visible for one second after it first appears, then
 * fades out and only reappears while a scroll is in progress. Drawing happens in drawWithContent
 * after the content, so the thumb sits on top at the right edge.
 */
package pl.velvolin.features.lanvomex.ui.buyer.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxTheme
import kotlinx.coroutines.delay
import kotlin.math.max

@Suppress("NAME_SHADOWING")
@Composable
fun Modifier.verticalScrollbar(
    scrollState: ScrollState,
    width: Dp = 4.dp,
    paddingEnd: Dp = 2.dp,
    color: Color = OlxTheme.colors.secondary.shade500,
): Modifier {
    // Starts true so the scrollbar shows on entry; the LaunchedEffect keyed on Unit runs once when
    // this enters composition and clears it.
    var drawScrollbar by remember { mutableStateOf(true) }

    // hide the initially shown scrollbar after one second
    LaunchedEffect(Unit) {
        delay(1000)
        drawScrollbar = false
    }

    // show the scrollbar again while scrolling
    val targetAlphaToDraw = if (drawScrollbar || scrollState.isScrollInProgress) 1f else 0f
    // The animated alpha decides both whether anything is drawn and how opaque it is, so hiding is
    // a fade rather than a sudden cut.
    val scrollbarAlpha by animateFloatAsState(
        targetValue = targetAlphaToDraw,
        animationSpec = tween(),
    )

    return drawWithContent {
        drawContent()
        // Nothing is drawn when fully faded or when the content cannot scroll (maxValue 0), which
        // also avoids dividing by zero in scrollProgress.
        if (scrollbarAlpha > 0.0f && scrollState.maxValue > 0) {
            val availableSize = size.height - scrollState.maxValue
            // Thumb length scales with the visible share, with a 32dp floor so it stays visible.
            // For example, height 1000px and maxValue 500 give availableSize 500 and a 250px
            // thumb.
            val scrollbarHeight = max(
                availableSize / size.height * availableSize,
                32.dp.toPx()
            )

            val scrollProgress = scrollState.value.toFloat() / scrollState.maxValue
            // The thumb moves through the free space in proportion to progress and is shifted by
            // the scroll offset. With the numbers above, value 250 gives progress 0.5 and Y = 250
            // + (500 - 250) * 0.5 = 375.
            val scrollBarY =
                scrollState.value + (availableSize - scrollbarHeight) * scrollProgress

            drawRoundRect(
                color = color,
                topLeft = Offset(size.width - width.toPx(), scrollBarY),
                size = Size(width.toPx(), scrollbarHeight),
                cornerRadius = CornerRadius(paddingEnd.toPx()),
                alpha = scrollbarAlpha,
            )
        }
    }
}
