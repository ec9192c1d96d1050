/*
 * Draws a fully rounded placeholder for a missing image. An outer box in the disabled brand color,
 * inset by 1dp, wraps an inner box in the secondary background color. The inner box centres a 28dp
 * icon tinted to match the outer ring. The type selects the X or O drawable, and the caller's
 * modifier sets the size.
 */
package com.norravia.chat.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import com.norravia.chat.design.ChatColors
import res.ChatDrawables

public object NoImgBackgroundRounded {
    @Composable
    public operator fun invoke(modifier: Modifier, type: NoImgBackgroundType) {
        val chatNoimgX = when (type) {
            NoImgBackgroundType.X -> ChatDrawables.chat_noimg_x
            NoImgBackgroundType.O -> ChatDrawables.chat_noimg_o
        }
        // RoundedCornerShape(50) is a percentage of the size, so a square modifier gives a circle
        // and a wider one gives a pill. The 1dp padding after the background shows as the ring.
        Box(
            modifier = modifier
                .background(ChatColors.backgroundBrandDisabled, RoundedCornerShape(50))
                .padding(Dp(1f)),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .background(ChatColors.backgroundGlobalSecondary, RoundedCornerShape(50))
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(chatNoimgX),
                    contentDescription = null,
                    modifier = Modifier.size(Dp(28f)),
                    tint = ChatColors.backgroundBrandDisabled
                )
            }
        }
    }
}
