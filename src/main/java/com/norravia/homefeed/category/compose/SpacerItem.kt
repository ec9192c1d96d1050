/*
 * Holds one lazy-list item lambda that draws an 8 dp wide Spacer, usable as an item through its
 * LazyItemScope receiver.
 */
package com.norravia.homefeed.category.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SpacerItem {
  val drawSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(8.dp))
  }
}
