/*
 * Holds one shared composable lambda, run in an animated visibility scope, that draws a full-width
 * rounded panel on the theme background with a centered progress indicator.
 */
package com.norravia.delivery.orders.overview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.getTokens

object OrdersListComposables {
    /**
     * Clipping before background makes the fill follow the 4 dp rounded corners; padding after it
     * insets the indicator by 16 dp inside the fill.
     */
    val overviewLambda: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(getTokens().colors.background)
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            ProgressIndicator()
        }
    }
}
