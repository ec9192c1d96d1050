/*
 * Holds one shared composable lambda that fills its BoxWithConstraints parent with a shimmer
 * placeholder clipped to 4dp rounded corners, with the brush width taken from maxWidthInPx.
 */
package com.norravia.ad.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.norravia.design.components.maxWidthInPx
import com.norravia.design.components.shimmerBrush

internal object AdDeliveryPricesSingletons {
  /**
   * Stored once as an object property, so every caller reuses the same lambda instance instead of
   * building a new one on each use.
   */
  val lambda1: @Composable
  BoxWithConstraintsScope.() -> Unit = {
      Box(modifier = Modifier
              .fillMaxSize()
              .clip(RoundedCornerShape(4.dp))
              .background(shimmerBrush(width = maxWidthInPx))
      )
  }
}
