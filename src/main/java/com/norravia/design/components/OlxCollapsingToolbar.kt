package com.norravia.design.components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import kotlin.math.max
import kotlin.math.min

val toolbarHeight = 84.dp
private val titleOffset = 28.dp

/**
 * A collapsing toolbar placed in a [BoxScope] that shows a title and an optional back button.
 * The title shrinks and moves as the toolbar is offset upwards.
 *
 * @param titleText the title shown in the toolbar
 * @param titleStart start padding of the title
 * @param maxOffset offset in pixels by which the toolbar is moved up, capped at height minus collapsedHeight;
 * when null the toolbar is fully collapsed
 * @param height the entire height of the toolbar
 * @param collapsedHeight the height of the title row
 * @param iconRes vector resource of the back button icon, shown at 20dp
 * @param showBack whether the back button is shown
 */
@Composable
fun BoxScope.OlxCollapsingToolbar(
    modifier: Modifier = Modifier,
    titleText: String,
    titleStart: Dp = 16.dp,
    maxOffset: Int? = null,
    height: Dp = toolbarHeight,
    collapsedHeight: Dp = 48.dp,
    iconRes: Int,
    showBack: Boolean = true
) {
    // At full collapse the title scales to 1 - 0.375 = 0.625 of its size.
    val translationFactor = 0.375f
    // full height minus the toolbar height when collapsed at the top
    val collapsibleHeight = height - collapsedHeight
    // Converted to whole pixels because the offset lambda and maxOffset work in pixels, e.g. 84dp
    // - 48dp = 36dp, or 108px at density 3.
    val toolbarOffsetHeightPx = with(LocalDensity.current) {
        collapsibleHeight.roundToPx()
    }

    // the offset never exceeds the collapsible height
    val toolbarOffset = min(maxOffset ?: toolbarOffsetHeightPx, toolbarOffsetHeightPx)

    // obtain ratio to use for scaling and color
    val ratio = max(0f, toolbarOffset.toFloat()) / toolbarOffsetHeightPx

    // The box keeps its full height and is only shifted up by toolbarOffset pixels, so at full
    // offset just the bottom collapsedHeight strip stays visible.
    Box(modifier = modifier
        .height(height)
        .offset { IntOffset(0, -toolbarOffset) }, contentAlignment = Alignment.TopStart) {
        // The top padding of collapsibleHeight keeps the title row at the bottom of the box, which
        // is the part still showing once the box has moved up.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(getTokens().backgroundColors().toolbar())
                .padding(top = collapsibleHeight)
                .height(
                    collapsedHeight
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // the title moves further to the end by up to titleOffset when the back button is shown
            val titleStartPadding =  if(showBack) titleStart + titleOffset.times(ratio) else titleStart
            // Goes from 1 when expanded (ratio 0) to 0.625 when collapsed (ratio 1).
            val scaleFactor = 1 - (ratio * translationFactor)

            Column(modifier = Modifier.wrapContentSize(), horizontalAlignment = Alignment.Start) {
                    Text(
                        text = titleText,
                        modifier = Modifier
                            .padding(start = titleStartPadding)
                            .run {
                                // A graphics layer is added only while the title is scaled, so the
                                // expanded title has no extra layer.
                                if (scaleFactor != 1f) graphicsLayer(
                                    scaleX = scaleFactor,
                                    scaleY = scaleFactor,
                                    transformOrigin = TransformOrigin(0.0f, 0.5f) // left edge, vertically centered
                                ) else this



                            },
                        style = HeadingStyles.heading2,
                        color = getTokens().textColors().title(),
                        fontWeight = if (scaleFactor < 0.8f) FontWeight.Bold else FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                    )
            }
        }
    }

    // the back button is added after the toolbar so it is drawn on top of it
    if(showBack) {
        // With no dispatcher owner in the composition, this is null and the back button does
        // nothing when clicked.
        val onBackPressedDispatcher =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

        // This row is not offset with the toolbar, so the back button stays at the top edge while
        // the title moves under it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .wrapContentSize()
                .padding(
                    horizontal = 8 .dp,
                    vertical = 14.dp
                )

        ) {
                IconButton(
                    onClick = { onBackPressedDispatcher?.onBackPressed() },
                    modifier = Modifier.size(28.dp)
                ) {
                    Icon(imageVector = ImageVector.vectorResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp), tint = getTokens().iconColors().tint())
                }
        }
    }
}
