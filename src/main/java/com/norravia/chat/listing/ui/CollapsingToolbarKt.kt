/*
 * Draws a toolbar in a parent Box that collapses as a pixel offset grows. The offset is capped at
 * the pixel gap between the expanded and collapsed heights and turned into a progress value from 0
 * to 1. That progress shifts the toolbar box up, shrinks the title and indents it. The back button
 * is drawn separately in the parent Box, so it stays at the top while the rest slides.
 */
package com.norravia.chat.listing.ui

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import kotlin.math.max

/**
 * Used both as the back button's size and as the extra title indent at full progress, so the
 * collapsed title sits beside the button.
 */
val ToolbarIconSize = 28.dp

@Composable
fun BoxScope.CollapsingToolbar(
    modifier: Modifier = Modifier,
    titleText: String,
    titleOffset: Dp,
    maxOffset: Int?,
    expandedHeight: Dp,
    collapsedHeight: Dp,
    showNavigationIcon: Boolean = true,
    toolbarContent: @Composable () -> Unit = {},
) {
    // The collapse distance. At full progress the box moves up by exactly this amount, leaving
    // only the collapsed height visible.
    val animationDistance = expandedHeight - collapsedHeight
    val maxOffsetPx = with(LocalDensity.current) {
        animationDistance.roundToPx()
    }
    // A null offset is treated as fully scrolled, so the toolbar draws collapsed.
    val maxOffset = maxOffset ?: maxOffsetPx
    val cappedOffset = maxOffset.coerceAtMost(maxOffsetPx)
    // Offsets at or below zero give 0. With 120dp expanded, 56dp collapsed and density 2, the gap
    // is 128px, so an offset of 64px gives 0.5.
    val expandProgress = max(0f, cappedOffset.toFloat()) / maxOffsetPx

    val boxModifier = modifier.height(expandedHeight)

    // At progress 0.5 with the back button shown, the indent is titleOffset plus 14dp. At 1 it is
    // titleOffset plus 28dp.
    val titlePadding = when (showNavigationIcon) {
        true -> ToolbarIconSize * expandProgress + titleOffset
        false -> titleOffset
    }

    // Animation for title scale
    val titleScale = 1f - 0.375f * expandProgress


    Box(
        modifier = boxModifier
            .offset {
                // Only this box moves. The back button row below lives in the outer BoxScope and
                // stays put.
                IntOffset(0, -cappedOffset)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The top padding is outside the height, so the row fills the whole expanded height. Its
        // collapsedHeight content area lands at the top once the box has shifted up by the full
        // distance.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ChatColors.backgroundGlobalPrimary)
                .padding(top = animationDistance)
                .height(collapsedHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Scale is 1 at progress 0 and 0.625 at progress 1. The weight becomes SemiBold
                // once scale drops below 0.8, which is progress above about 0.53.
                Text(
                    text = titleText,
                    modifier = Modifier
                        .padding(start = titlePadding)
                        .then(
                            if (titleScale != 1f) {
                                // The origin scales around the left edge and vertical center, so
                                // the shrinking title keeps its start indent. The layer changes
                                // only drawing, not the measured size.
                                Modifier.graphicsLayer(
                                    scaleX = titleScale,
                                    scaleY = titleScale,
                                    transformOrigin = TransformOrigin(0f, 0.5f)
                                )
                            } else {
                                Modifier
                            }
                        ),
                    textAlign = TextAlign.Start,
                    fontWeight = if (titleScale < 0.8f) FontWeight.SemiBold else FontWeight.Light,
                    maxLines = 1,
                    style = TextStyles.h2Bold
                )
                // Extra content is placed under the title and moves with it.
                toolbarContent()
            }
        }
    }

    when (showNavigationIcon) {
        true -> {
            // If no dispatcher owner is present, the button still shows but a click does nothing.
            val onBackPressedDispatcher: OnBackPressedDispatcher? =
                LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .wrapContentSize()
                    .padding(horizontal = 8.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    onClick = { onBackPressedDispatcher?.onBackPressed() },
                    modifier = Modifier.size(ToolbarIconSize)
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        }
        false -> Unit
    }
}
