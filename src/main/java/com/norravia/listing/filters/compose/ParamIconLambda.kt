package com.norravia.listing.filters.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Object-based implementation of paramIcon lambda.
 * 
 * Draws the item's icon, when one exists, clipped and outlined with the same shape.
 */
object ParamIconLambda {
    /**
     * Keys with no painter from painterForColorName draw nothing, leaving the icon slot empty.
     */
    @Composable
    fun render(itemKey: String) {
        val colorPainter = painterForColorName(itemKey)
        colorPainter?.let {
            // Clip and border use the same shape, so the outline follows the clipped edge exactly.
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .border(1.dp, Color.Gray.copy(alpha = 0.3f), shape = CircleShape)
            )
        }
    }
}
