/*
 * Draws a placeholder tile for a missing image. An outer box is filled with the disabled brand
 * color at 2dp corners and inset by 1dp. Inside it, an inner box in the secondary background color
 * fills the space and centres a 28dp icon tinted with that same brand color. The caller's modifier
 * sets the tile's size, and the type chooses the X or O drawable.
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

public object NoImgBackgroundRect {
    @Composable
    public operator fun invoke(modifier: Modifier, type: NoImgBackgroundType) {
        // The when is used as a value with no else branch, so every new type needs a branch here
        // before this compiles.
        val chatNoimgX = when (type) {
            NoImgBackgroundType.X -> ChatDrawables.chat_noimg_x
            NoImgBackgroundType.O -> ChatDrawables.chat_noimg_o
        }
        // Padding applied after the background leaves a 1dp ring of the brand color showing around
        // the inner box, and that ring forms the border.
        Box(
            modifier = modifier
                .background(ChatColors.backgroundBrandDisabled, RoundedCornerShape(Dp(2f)))
                .padding(Dp(1f)),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .background(ChatColors.backgroundGlobalSecondary, RoundedCornerShape(Dp(1f)))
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
